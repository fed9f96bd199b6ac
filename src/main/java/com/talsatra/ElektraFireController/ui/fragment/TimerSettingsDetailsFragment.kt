/*
 * Edits one timer schedule item in a form. The item from the navigation arguments is held in
 * currentItem, and each ScheduleSettingView gets a range and a listener that writes changes back
 * into currentItem and redraws that view's text or icon. Save checks currentItem with the view
 * model and stores it, Cancel throws the edits away, and Delete removes the item by uuid; all
 * three clear the view model's dirty flag and go back. The item stores temperature as centigrade
 * times 100, but the picker works in whole degrees of the user's scale.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentTimerSettingsDetailsBinding
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import com.talsatra.ElektraFireController.ui.UserProfile
import com.talsatra.ElektraFireController.ui.dialog.FireControlAlert
import com.talsatra.ElektraFireController.ui.view.ScheduleSettingView

import kotlin.math.roundToInt

class TimerSettingsDetailsFragment : BaseFragment() {
    private var _binding: FragmentTimerSettingsDetailsBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, so the listeners and
     * display helpers must only run while the view exists.
     */
    private val binding get() = _binding!!
    private val args: TimerSettingsDetailsFragmentArgs by navArgs()

    // cached copy of current values, since they are modified within the control listeners
    private lateinit var currentItem: TimerScheduleItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimerSettingsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Dirty is set on entry. Only Cancel, Delete or a Save that passes validation clear it.
        fireControlViewModel.isDirty = true

        // Must be assigned before initializeControls, because the listeners and the first display
        // read currentItem and an unassigned lateinit property throws.
        currentItem = args.scheduleItem
        initializeControls()

        fireControlViewModel.isEditingTimeSettings = true
    }

    override fun onDestroy() {
        // Pairs with the flag set in onActivityCreated. It is cleared in onDestroy, not
        // onDestroyView, so it stays set while only the view is torn down.
        fireControlViewModel.isEditingTimeSettings = false
        super.onDestroy()
    }

    private fun initializeControls() {
        binding.dayOfWeekView.setCurrentDay(fireControlViewModel.selectedScheduleDayOfWeek)
        // Shows the view model's selected schedule day but does not let the user change it here.
        binding.dayOfWeekView.isEnabled = false

        // Save button saves the state item to list in VM
        binding.saveButton.setOnClickListener {
            // A null result means the item is valid. Otherwise the reason's message is shown, and
            // the dirty flag and the open screen stay as they are.
            val reason = fireControlViewModel.validateScheduleItem(currentItem)
            if (reason == null) {
                fireControlViewModel.storeScheduleItem(currentItem)
                fireControlViewModel.isDirty = false

                // close the fragment
                activity?.onBackPressed()
            } else {
                FireControlAlert(requireContext(), message = reason.message).display()
            }
        }

        // Cancel button does just that
        binding.cancelButton.setOnClickListener {
            // clear the dirty flag, close the fragment
            fireControlViewModel.isDirty = false
            activity?.onBackPressed()
        }

        // delete button removes the item from the list in VM
        binding.deleteButton.setOnClickListener {
            // If the uuid is null, nothing is removed, but the dirty flag is still cleared and the
            // screen still closes.
            currentItem.uuid?.let { fireControlViewModel.removeItem(it) }

            // clear the dirty flag, close the fragment
            fireControlViewModel.isDirty = false
            activity?.onBackPressed()
        }

        // populate the controls
        binding.startTimeView
            .populate(initialValue = currentItem.startTime,
                minValue = TimerScheduleItem.MIN_TIME,
                maxValue = TimerScheduleItem.MAX_TIME,
                listener = object : ScheduleSettingView.SettingChangedListener {
                    // Both time pickers use the range MIN_TIME..MAX_TIME. The clock mode comes from
                    // the current fire settings and is null if those are not loaded yet.
                    override fun onValueChanged(value: Int) {
                        currentItem.startTime = value
                        displayTimeValue(binding.startTimeView, currentItem.startTime)
                    }
                },
                fireControlViewModel.fireSettings.value?.clockMode
            )
        binding.endTimeView
            .populate(initialValue = currentItem.endTime,
                minValue = TimerScheduleItem.MIN_TIME,
                maxValue = TimerScheduleItem.MAX_TIME,
                listener = object : ScheduleSettingView.SettingChangedListener {
                    override fun onValueChanged(value: Int) {
                        currentItem.endTime = value
                        displayTimeValue(binding.endTimeView, currentItem.endTime)
                    }
                },
                fireControlViewModel.fireSettings.value?.clockMode
            )

        // determine our temperature scale
        val temperatureScale =
            fireControlViewModel.fireSettings.value?.temperatureScale

        // set up the target temperature range
        val minValue = resources.getInteger(R.integer.min_temperature)
        val maxValue = resources.getInteger(R.integer.max_temperature)

        // stored temperature is centigrade * 100, so convert
        val storedValue = currentItem.targetTemperature.toDouble() / 100.0
        // The picker works in whole degrees. For example, a stored 2150 becomes 21.5 and rounds to
        // 22, because roundToInt rounds halves up.
        var selectedValue = storedValue.roundToInt()
        var min = minValue
        var max = maxValue

        // if our temperature scale is fahrenheit, convert min/max
        when (temperatureScale) {
            // The resource limits are in centigrade. A null or non-Fahrenheit scale falls to the
            // else branch and keeps them as they are.
            TemperatureScale.FAHRENHEIT -> {
                // set our min/max temp values to F
                min = TemperatureScale.toFahrenheit(minValue.toDouble()).roundToInt()
                max = TemperatureScale.toFahrenheit(maxValue.toDouble()).roundToInt()

                // convert the selected C value to F
                selectedValue = TemperatureScale
                    .toFahrenheit(storedValue).roundToInt()
            }
            else -> {
                // no conversion necessary, our min/max is already C
            }
        }

        binding.targetTemperatureView
            .populate(initialValue = selectedValue,
                minValue = min,
                maxValue = max,
                listener = object : ScheduleSettingView.SettingChangedListener {
                    override fun onValueChanged(value: Int) {

                        // if our temperature scale is fahrenheit, convert to C
                        val newValue = if (temperatureScale == TemperatureScale.FAHRENHEIT) {
                            // Converts the picker value back to centigrade before storing. In
                            // centigrade, 22 is stored as 2200. In Fahrenheit, one whole-degree
                            // step can give a fractional centigrade value, kept to two decimals by
                            // the multiply-and-round.
                            TemperatureScale.toCentigrade(value.toDouble())
                        } else {
                            value.toDouble()
                        }
                        // store it as C*100 (to two decimal places)
                        currentItem.targetTemperature = (newValue * 100).roundToInt()

                        // display as the rounded value of whatever we're showing the user
                        displayTemperatureValue(binding.targetTemperatureView, value)
                    }
                }
            )

        // populate the user profile selector
        binding.selectedUserProfileView
            .populate(initialValue = currentItem.userProfile.ordinal,
                minValue = 0,
                maxValue = UserProfile.values().size - 1,
                listener = object : ScheduleSettingView.SettingChangedListener {
                    override fun onValueChanged(value: Int) {
                        // The picker range 0..size-1 keeps value a valid index, so picker
                        // positions follow the enum's declaration order.
                        currentItem.userProfile = UserProfile.values()[value]
                        val profileDrawableId =
                            getProfileDrawableResId(currentItem.userProfile.drawableId)
                        displayUserProfileIcon(binding.selectedUserProfileView, profileDrawableId)
                    }
                })

        // Draws the starting text and icon from currentItem. The temperature uses selectedValue,
        // which is already in the display scale, not the stored centigrade figure.
        displayTimeValue(binding.startTimeView, currentItem.startTime)
        displayTimeValue(binding.endTimeView, currentItem.endTime)
        displayTemperatureValue(binding.targetTemperatureView, selectedValue)
        val profileDrawableId =
            getProfileDrawableResId(currentItem.userProfile.drawableId)
        displayUserProfileIcon(binding.selectedUserProfileView, profileDrawableId)
    }

    /**
     * The time text comes from TimerScheduleItem.formatTime. The clock mode is read again on every
     * call, so it follows the current fire settings.
     */
    fun displayTimeValue(view: ScheduleSettingView, value: Int) {
        val formattedTime = TimerScheduleItem.formatTime(value,
            fireControlViewModel.fireSettings.value?.clockMode)
        view.setDisplayedValue(formattedTime)
    }

    /**
     * Appends the scale enum's string form to the number. If fire settings are not loaded, the
     * template prints "null" as the unit.
     */
    fun displayTemperatureValue(view: ScheduleSettingView, value: Int) {
        val formattedTemperatureValue =
            "$value ${fireControlViewModel.fireSettings.value?.temperatureScale}"
        view.setDisplayedValue(formattedTemperatureValue)
    }

    /**
     * value is a drawable resource id, as returned by getProfileDrawableResId, not a profile
     * ordinal.
     */
    fun displayUserProfileIcon(view: ScheduleSettingView, value: Int) {
        view.setDisplayIcon(value)
    }

}
