/*
 * A stepper row for an integer setting, optionally a time of day, whose label, step, wrapping and
 * time behaviour come from XML attributes. populate stores the value, bounds and listener and
 * wires the down and up buttons, which snap the value to multiples of increment, wrap or disable
 * at the bounds, and report each change. On start-time rows, a tap on the value opens a time
 * picker instead. The shown text or icon is set separately.
 */
package com.talsatra.ElektraFireController.ui.view

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewScheduleSettingBinding
import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.TimerScheduleItem

class ScheduleSettingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewScheduleSettingBinding = ViewScheduleSettingBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)

    }

    var currentValue: Int = 0

    /**
     * Changing either bound re-evaluates which buttons are enabled.
     */
    var minValue: Int = 0
        set(value) {
            field = value
            refreshButtons()
        }

    var maxValue: Int = 0
        set(value) {
            field = value
            refreshButtons()
        }

    /**
     * Read only from XML, with a default of 1; the step arithmetic divides by it, so it must not
     * be zero.
     */
    private var increment: Int = 0
    private var isTime: Boolean = false
    /**
     * Has effect only together with isTime, since only start-time rows get the picker.
     */
    private var isEndTime: Boolean = false
    private var wrapValue: Boolean = false

    init {
        initialiseStyle(attrs)
    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        context?.let {
            attrs?.let { set ->
                val typedArray = context.obtainStyledAttributes(set, R.styleable.ScheduleSettingView)
                binding.settingLabelView.text = typedArray.getString(
                        R.styleable.ScheduleSettingView_label
                )
                wrapValue = typedArray.getBoolean(
                        R.styleable.ScheduleSettingView_wrap_value, false
                )
                isTime = typedArray.getBoolean(
                        R.styleable.ScheduleSettingView_is_start_time, false
                )
                isEndTime = typedArray.getBoolean(
                        R.styleable.ScheduleSettingView_is_end_time, false
                )
                increment = typedArray.getInteger(
                        R.styleable.ScheduleSettingView_increment, 1
                )
                typedArray.recycle()
            }
        } ?: throw Exception("Null context!")
    }

    private lateinit var changeListener: SettingChangedListener

    /**
     * The click handlers use the minValue and maxValue arguments captured here, so later writes to
     * the properties change button enabling but not the wrap bounds.
     */
    fun populate(initialValue: Int, minValue: Int, maxValue: Int, listener: SettingChangedListener, clockMode: ClockMode? = null) {
        currentValue = initialValue
        this.minValue = minValue
        this.maxValue = maxValue
        changeListener = listener

        binding.settingDownButton.setOnClickListener {
            // Steps down to the previous multiple of increment: with increment 15, 37 becomes 30
            // and 30 becomes 15.
            currentValue -= if (currentValue % increment != 0) {
                currentValue % increment
            } else {
                increment
            }
            // Going below minValue wraps to maxValue only when wrapValue is set; otherwise no
            // clamp is applied here.
            if (wrapValue && currentValue < minValue) {
                currentValue = maxValue
            }
            listener.onValueChanged(currentValue)
            refreshButtons()
        }
        binding.settingUpButton.setOnClickListener {
            // Steps up to the next multiple of increment: with increment 15, both 37 and 30 become
            // 45.
            currentValue += (increment - currentValue % increment)
            if (wrapValue && currentValue > maxValue) {
                currentValue = minValue
            }
            listener.onValueChanged(currentValue)
            refreshButtons()
        }

        refreshButtons()
        if (isTime) {
            binding.settingValueView.setOnClickListener {
                val (hour, minute) = TimerScheduleItem.timeFromValue(currentValue)
                val timePickerDialog = TimePickerDialog(
                        context, AlertDialog.THEME_HOLO_LIGHT, { _, pickedHour, pickedMinute ->
                    currentValue = TimerScheduleItem.valueFromTime(pickedHour, pickedMinute)
                    // A picked end time whose value is 0 is stored as MAX_TIME (1440) instead.
                    if (isEndTime && currentValue == 0) {
                        currentValue = TimerScheduleItem.MAX_TIME
                    }
                    listener.onValueChanged(currentValue)
                    refreshButtons()
                }, hour, minute, clockMode == ClockMode.TWENTY_FOUR_HOUR)
                timePickerDialog.show()
            }
        }
    }

    /**
     * Does nothing when wrapValue is set, so wrapping rows leave both buttons as they are.
     */
    private fun refreshButtons() {
        if (!wrapValue) {
            binding.settingDownButton.isEnabled = currentValue > minValue
            binding.settingUpButton.isEnabled = currentValue < maxValue
        }
    }

    fun setDisplayedValue(displayedValue: String) {
        // Child 1 of the switcher holds the text and child 0 the icon, so whichever of these two
        // methods ran last decides what is shown.
        binding.valueSwitcherView.displayedChild = 1
        binding.settingValueView.text = displayedValue
    }

    fun setDisplayIcon(iconResId: Int) {
        binding.valueSwitcherView.displayedChild = 0
        binding.selectedIconView.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
    }

    interface SettingChangedListener {
        fun onValueChanged(value: Int)
    }
}
