/*
 * Row combining a SettingLabelView with a toggle whose selected state stands in for the view's own
 * selection. The attributes feed the label, icon and rgbOffset once at construction. Afterwards
 * the toggle flips itself on click and reports the new state to the registered listener.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewSettingBinding

class SettingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Reports only the new state, unlike the top-level SwitchChangedListener, which also passes a
     * SwitchType.
     */
    interface SwitchChangedListener {
        fun onSwitchChanged(isSelected: Boolean)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private lateinit var binding: ViewSettingBinding
    /**
     * Read from the rgb_offset attribute, defaulting to 0, and exposed to the rest of the module.
     */
    internal var rgbOffset: Int = 0

    init {
        binding = ViewSettingBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        initialiseStyle(attrs)

    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        if (context == null) {
            throw Exception("Null context!")
        }
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it,
                R.styleable.SettingView
            )
            val settingLabel =
                a.getString(R.styleable.SettingView_label) ?: "???"
            val iconResId = a.getResourceId(R.styleable.SettingView_icon, 0)
            rgbOffset = a.getInt(R.styleable.SettingView_rgb_offset, 0)
            a.recycle()

            binding.settingLabelView.populate(settingLabel, iconResId)
        }
    }

    fun setOnSwitchChangedListener(listener: SwitchChangedListener) {
        // Replaces any previous click handler; the toggle's state is flipped before the listener
        // is called, so the listener sees the value now shown.
        binding.toggleView.setOnClickListener {
            binding.toggleView.isSelected = !binding.toggleView.isSelected
            listener.onSwitchChanged(binding.toggleView.isSelected)
        }
    }

    /**
     * Overridden to delegate to the toggle, so setting selection from code changes the toggle
     * without calling the listener.
     */
    override fun setSelected(selected: Boolean) {
        binding.toggleView.isSelected = selected
    }

    override fun isSelected(): Boolean {
        return binding.toggleView.isSelected
    }
}
