/*
 * A labelled on/off row that shows an icon from the icon attribute and a selectable switch icon
 * tied to a SwitchType from the switch_type attribute. Taps toggle the switch icon and report the
 * new state, with its SwitchType, to the listener. setSelected changes the state without reporting
 * it.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewMainSettingBinding
import com.talsatra.ElektraFireController.settings.SwitchType

class MainSettingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: ViewMainSettingBinding = ViewMainSettingBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)
    }

    /**
     * Set only when switch_type appears in XML, and a switch tap reads it, so it throws if it was
     * never set.
     */
    lateinit var switchType: SwitchType

    init {
        initialiseStyle(attrs)
    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        context?.let {
            attrs?.let { set ->
                val typedArray = context.obtainStyledAttributes(set, R.styleable.MainSettingView)
                val resourceId = typedArray.getResourceId(R.styleable.MainSettingView_icon, 0);
                binding.settingIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, resourceId)
                )
                if (typedArray.hasValue(R.styleable.MainSettingView_switch_type)) {
                    val switchTypeIndex = typedArray.getInt(R.styleable.MainSettingView_switch_type, 0)
                    // The attribute value is used as an ordinal into SwitchType, so the
                    // attribute's enum order must match the enum's declaration order.
                    switchType = SwitchType.values()[switchTypeIndex]
                }
                typedArray.recycle()
            }
        } ?: throw Exception("Null context!")
    }

    fun setOnSwitchChangedListener(listener: SwitchChangedListener) {
        binding.selectedIcon.setOnClickListener {
            // The icon is toggled first, so the listener gets the new state: an unselected icon
            // becomes selected and true is reported.
            binding.selectedIcon.isSelected = !binding.selectedIcon.isSelected
            listener.onSwitchChanged(switchType, binding.selectedIcon.isSelected)
        }
    }

    /**
     * Changes only the switch icon's state and calls no listener.
     */
    override fun setSelected(selected: Boolean) {
        binding.selectedIcon.isSelected = selected
    }

}
