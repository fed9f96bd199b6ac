/*
 * A stepper row that moves through PresetFireMode values with down and up buttons. populate sets
 * the starting mode and listener and wires the buttons. Each tap moves currentValue to the
 * previous or next mode, redraws the label and icon in the updated colour, and then notifies the
 * listener. Values that come from elsewhere are shown through setDisplayIcon in the normal grey.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewPresetModeSettingBinding
import com.talsatra.ElektraFireController.settings.PresetFireMode

class PresetProfileSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPresetModeSettingBinding = ViewPresetModeSettingBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)
    }

    /**
     * Stays WOOD_BURNING until populate supplies the real mode.
     */
    var currentValue: PresetFireMode = PresetFireMode.WOOD_BURNING

    lateinit var changeListener: PresetModeChangedListener

    /**
     * Only sets currentValue; the label and icon change only when setDisplayIcon is called.
     */
    fun populate(presetFireMode: PresetFireMode, listener: PresetModeChangedListener) {
        currentValue = presetFireMode
        changeListener = listener

        // The handlers call the listener passed here, not the changeListener field.
        binding.settingDownButton.setOnClickListener {
            currentValue = currentValue.previous
            setDisplayIcon(currentValue, true)
            listener.onValueChanged(currentValue)
        }
        binding.settingUpButton.setOnClickListener {
            currentValue = currentValue.next
            setDisplayIcon(currentValue, true)
            listener.onValueChanged(currentValue)
        }
    }

    /**
     * localUpdate picks updated_text for changes made on this view and text_grey otherwise, so a
     * user's edit stands out until it is redrawn with the default.
     */
    fun setDisplayIcon(presetFireMode: PresetFireMode, localUpdate: Boolean = false) {
        binding.settingLabelView.setTextColor(
                ContextCompat.getColor(
                        context,
                        if (localUpdate)
                            R.color.updated_text
                        else
                            R.color.text_grey
                )
        )
        binding.settingLabelView.text = resources.getString(presetFireMode.labelResId)
        binding.selectedIconView.setImageDrawable(ContextCompat.getDrawable(context, presetFireMode.iconResId))
    }

    interface PresetModeChangedListener {
        fun onValueChanged(value: PresetFireMode)
    }
}
