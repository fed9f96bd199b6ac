/*
 * Shows a labelled setting with two exclusive options. The title and label come from styled XML
 * attributes and go to settingLabelView. populate supplies the option texts and the change
 * listener. Selection lives only in the two option views' isSelected flags: false means option 1
 * is selected and true means option 2.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewToggleSettingBinding

class ToggleSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = ViewToggleSettingBinding.inflate(LayoutInflater.from(context))

    interface OnSelectedListener {
        /**
         * Triggered when the user selection changes.
         * @param selected true when the second option is selected.
         */
        fun onSelectionChanged(selected: Boolean)
    }

    init {
        addView(binding.root)
        initialiseStyle(attrs)
    }

    /**
     * Called on the [View] initialisation.
     * Apply common styles to the [View]
     * @param attrs the [AttributeSet] to extract the values from.
     */
    private fun initialiseStyle(attrs: AttributeSet?){
        if(context == null) throw Exception("Null context!")
        attrs?.let {
            // The label icon's resource id defaults to 0 when absent, and the title falls back to
            // a placeholder string when absent.
            val styleArray = context.obtainStyledAttributes(it, R.styleable.ToggleSettingView)

            // Title
            val title = styleArray.getString(R.styleable.ToggleSettingView_title) ?: "???"
            // Label resource
            val label = styleArray.getResourceId(R.styleable.ToggleSettingView_label_icon, 0)
            styleArray.recycle()
            binding.settingLabelView.populate(title, label)
        }
    }

    fun populate(optionLabels: List<Int>, listener: OnSelectedListener){
        // Apply values
        optionLabels.withIndex().forEach { (index, labelId) ->
            if (index == 0) binding.option1View.text = resources.getString(labelId)
            else binding.option2View.text = resources.getString(labelId)
        }

        // Callbacks
        binding.option1View.setOnClickListener {
            // The view updates its own selection before notifying, so a listener that reads
            // isSelected gets the new value.
            this.setSelected(false)
            listener.onSelectionChanged(false)
        }

        binding.option2View.setOnClickListener {
            this.setSelected(true)
            listener.onSelectionChanged(true)
        }
     }

    /**
     * Always keeps exactly one option selected. super is not called, so selection is reported
     * through option 2 rather than the layout's own flag.
     */
    override fun setSelected(selected: Boolean){
        binding.option1View.isSelected = !selected
        binding.option2View.isSelected = selected
    }

    override fun isSelected() = binding.option2View.isSelected
}
