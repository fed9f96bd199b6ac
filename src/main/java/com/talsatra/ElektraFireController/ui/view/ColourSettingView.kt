/*
 * A labelled row with a setting icon and a tappable colour swatch. Its icon, label and settingType
 * all come from the setting_type XML attribute while the view is built. Afterwards callers attach
 * a click handler to the swatch and push the current colour into it with setColour.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewColourSettingBinding
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.ui.tintFromRGB

class ColourSettingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewColourSettingBinding = ViewColourSettingBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)
    }

    /**
     * Assigned only when the setting_type attribute is present, and reading it otherwise throws.
     */
    lateinit var settingType: SettingType

    init {
        initialiseStyle(attrs)
    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        context?.let {
            attrs?.let { set ->
                val typedArray = context.obtainStyledAttributes(set, R.styleable.ColourSettingView)
                if (typedArray.hasValue(R.styleable.ColourSettingView_setting_type)) {
                    val settingTypeIndex = typedArray.getInt(R.styleable.ColourSettingView_setting_type, 0)
                    // The attribute value is used as an ordinal, so the attribute's enum order
                    // must match SettingType's declaration order.
                    settingType = SettingType.values()[settingTypeIndex]
                    binding.settingIcon.setImageDrawable(ContextCompat.getDrawable(context, settingType.iconResId))
                    binding.settingLabelView.text = resources.getString(settingType.labelResId)
                }
                typedArray.recycle()
            }
        } ?: throw Exception("Null context!")
    }

    /**
     * Only the swatch receives clicks, and taps elsewhere on the row do nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.selectedIconView.setOnClickListener(l)
    }

    /**
     * A null colour leaves the current tint in place. For example, 0xFF336699 is masked to
     * 0x336699.
     */
    fun setColour(colour: Long?) {
        colour?.let {
            // Only the RGB bits are used for the tint
            binding.selectedIconView.tintFromRGB((colour and 0xffffffL).toInt())
        }
    }

}
