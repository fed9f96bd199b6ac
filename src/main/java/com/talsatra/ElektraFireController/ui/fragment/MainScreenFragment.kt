/*
 * Shows the main page: current and target temperature, power state and user profile, plus a button
 * to the details page. Every fireSettings emission repopulates the views, converting temperatures
 * from stored hundredths of a degree centigrade to whole degrees in the chosen scale. Changes flow
 * the other way too: the target temperature view reports whole degrees, which are converted to
 * centigrade hundredths before reaching fireControlViewModel, and the power toggle sends its new
 * state directly.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentMainScreenBinding
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.talsatra.ElektraFireController.ui.view.ScheduleSettingView
import kotlin.math.roundToInt

class MainScreenFragment : BaseFragment() {

    private var _binding: FragmentMainScreenBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainScreenBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Controls are wired once per view, after it exists, so binding is valid here.
        initializeControls()
    }

    private fun initializeControls() {

        // Wire up controls to perform various actions
        binding.nextPageButton.setOnClickListener {

            // Navigate to the details page
            findNavController().navigate(
                    MainScreenFragmentDirections.actionMainScreenDetails()
            )
        }

        // Flips the indicator locally for immediate feedback, then reports the new state; the
        // observer later sets it again from settings.powerOn.
        binding.powerIndicatorView.setOnClickListener {

            // Update power indicator view selected state
            binding.powerIndicatorView.isSelected = !binding.powerIndicatorView.isSelected

            // Set the updated power value in the view model
            fireControlViewModel.setPowerOn(binding.powerIndicatorView.isSelected)
        }

        // Observe the fire settings so we can populate the various views with values
        fireControlViewModel.fireSettings.observe(viewLifecycleOwner) { settings ->

            var minTemperature = resources.getInteger(R.integer.min_temperature)
            var maxTemperature = resources.getInteger(R.integer.max_temperature)
            // Stored temperatures are hundredths of a degree centigrade: a stored 2150 becomes
            // 21.5 here and displays as 22 after roundToInt.
            var targetTemperature = (settings.targetTemperature / 100.0)
            var currentTemperature = (settings.roomTemperature / 100.0)

            // Convert temperature settings to fahrenheit only if needed - We store this internally in centigrade
            if (settings.temperatureScale == TemperatureScale.FAHRENHEIT) {
                // The min and max come from integer resources in centigrade and are rounded to
                // whole Fahrenheit degrees after conversion.
                minTemperature = TemperatureScale.toFahrenheit(minTemperature.toDouble()).roundToInt()
                maxTemperature = TemperatureScale.toFahrenheit(maxTemperature.toDouble()).roundToInt()
                targetTemperature = TemperatureScale.toFahrenheit(targetTemperature)
                currentTemperature = TemperatureScale.toFahrenheit(currentTemperature)
            }

            // Populate the target temperature view
            binding.targetTemperatureView.populate(
                    targetTemperature = targetTemperature.roundToInt(),
                    minValue = minTemperature,
                    maxValue = maxTemperature,
                    listener = object : ScheduleSettingView.SettingChangedListener {
                        // The listener captures the scale from this emission, and each new
                        // emission repopulates the view with a fresh listener. A centigrade value
                        // of 22 is sent as 2200; a Fahrenheit value is first converted to
                        // centigrade, then multiplied by 100 and rounded.
                        override fun onValueChanged(value: Int) {

                            //Update the target temperature
                            fireControlViewModel.setTargetTemperature(((
                                    if (settings.temperatureScale == TemperatureScale.FAHRENHEIT) {
                                        TemperatureScale.toCentigrade(value.toDouble())
                                    } else value.toDouble()
                                    ) * 100).roundToInt()
                            )
                        }
                    }
            )

            // Update power view
            binding.powerIndicatorView.isSelected = settings.powerOn

            // Update actual and target temperatures
            binding.actualTemperatureView.setDisplayedValue(currentTemperature.roundToInt(), settings.temperatureScale)
            binding.targetTemperatureView.setDisplayedValue(targetTemperature.roundToInt(), settings.temperatureScale)
            binding.userIndicatorView.setImageResource(getProfileDrawableResId(settings.userProfile.drawableId))
        }
    }
}
