/*
 * Shows a setting icon beside a text label, filled either from XML attributes at construction or
 * later through populate, which overwrites both.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewSettingLabelBinding
import com.talsatra.ElektraFireController.settings.SwitchType

class SettingLabelView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private lateinit var binding: ViewSettingLabelBinding
    /**
     * Never assigned in this class, so it must be set from outside before it is read.
     */
    lateinit var switchType: SwitchType
    init {
        binding = ViewSettingLabelBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initialiseStyle(attrs)
    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        if (context == null) {
            throw Exception("Null context!")
        }
        attrs?.let {
            val a = context.obtainStyledAttributes(it,
                R.styleable.SettingLabelView
            )
            // Each attribute is applied only when present; a present label that resolves to null
            // is shown as "???".
            if (a.hasValue(R.styleable.SettingLabelView_label)) {
                binding.labelView.text = a.getString(R.styleable.SettingLabelView_label) ?: "???"
            }
            if (a.hasValue(R.styleable.SettingLabelView_icon)) {
                val iconResId = a.getResourceId(R.styleable.SettingLabelView_icon, 0)
                binding.settingIcon.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
            }
            a.recycle()
        }
    }

    /**
     * Unlike the attribute path, always replaces both the text and the icon.
     */
    fun populate(label: String, iconResId: Int) {
        binding.labelView.text = label
        binding.settingIcon.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
    }

}
