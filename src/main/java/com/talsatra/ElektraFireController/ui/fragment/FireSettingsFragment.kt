/*
 * Settings screen that wires each control to a FireControlViewModel property and mirrors the
 * ViewModel's fireSettings back into the controls. Controls are set up in onActivityCreated, after
 * onCreateView has inflated the binding. User input flows out through the listeners as property
 * assignments. The observer repaints the toggles, the open-window switch and the preset icon
 * whenever settings change. Rows for Wi-Fi setup and factory reset lead to navigation and to a
 * confirmation dialog.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentAppSettingsBinding
import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.PresetFireMode
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.talsatra.ElektraFireController.ui.dialog.FireControlAlert
import com.talsatra.ElektraFireController.ui.showToast
import com.talsatra.ElektraFireController.ui.view.PresetProfileSelectorView
import com.talsatra.ElektraFireController.ui.view.SettingView
import com.talsatra.ElektraFireController.ui.view.ToggleSettingView

class FireSettingsFragment : BaseFragment() {
    private var _binding: FragmentAppSettingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAppSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone, so the fragment does not keep the destroyed
        // view hierarchy.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initializeControls()
    }

    private fun initializeControls() {
        // Labels follow TemperatureScale declaration order. The selected state maps to CENTIGRADE
        // and the unselected state to FAHRENHEIT, matching the check in the observer below.
        binding.temperatureScaleSelector.populate(
            TemperatureScale.values().map { it.labelResId },
            object : ToggleSettingView.OnSelectedListener {
                override fun onSelectionChanged(selected: Boolean) {
                    fireControlViewModel.setTemperatureScale(
                        if (selected)
                            TemperatureScale.CENTIGRADE
                        else
                            TemperatureScale.FAHRENHEIT
                    )
                }
            },
        )

        // Same pattern as the temperature toggle: selected means TWENTY_FOUR_HOUR and unselected
        // means TWELVE_HOUR.
        binding.clock24HourSelector.populate(
            ClockMode.values().map { it.labelResId },
            object : ToggleSettingView.OnSelectedListener {
                override fun onSelectionChanged(selected: Boolean) {
                    fireControlViewModel.setClockMode(
                        if (selected)
                            ClockMode.TWENTY_FOUR_HOUR
                        else
                            ClockMode.TWELVE_HOUR
                    )
                }
            },
        )

        binding.openWindowSelector.setOnSwitchChangedListener(object : SettingView.SwitchChangedListener {
            override fun onSwitchChanged(isSelected: Boolean) {
                fireControlViewModel.setOpenWindowFunction(isSelected)
            }
        })

        // Pushes the saved settings into the controls each time fireSettings changes, using the
        // same boolean mapping the listeners write with.
        fireControlViewModel.fireSettings.observe(viewLifecycleOwner) { fireSettings ->
            binding.temperatureScaleSelector.setSelected(fireSettings.temperatureScale == TemperatureScale.CENTIGRADE)
            binding.openWindowSelector.setSelected(fireSettings.openWindowFunction)
            binding.clock24HourSelector.setSelected(fireSettings.clockMode == ClockMode.TWENTY_FOUR_HOUR)
            binding.selectedPresetProfileView.setDisplayIcon(fireSettings.presetMode)
        }

        binding.wifiSetupRow.setOnClickListener {
            // Uses the generated default argument, so wifiSetup is passed as false.
            findNavController().navigate(FireSettingsFragmentDirections.actionWifiSettings())
        }

        binding.factoryResetRow.setOnClickListener {
            // Confirmation dialog with yes and no buttons; the title and prompt come from string
            // resources.
            FireControlAlert(
                requireContext(),
                resources.getString(R.string.factory_reset_title),
                null,
                resources.getString(R.string.factory_reset_prompt),
                null,
                null,
                { showToast("Factory Reset - TODO") },
                null,
                null,
                resources.getString(R.string.yes),
                resources.getString(R.string.no),
            ).display()
        }

        // Starts from the currently loaded preset, or WOOD_BURNING if settings have not arrived
        // yet. The observer later updates the displayed icon.
        binding.selectedPresetProfileView.populate(
            fireControlViewModel.fireSettings.value?.presetMode ?: PresetFireMode.WOOD_BURNING,
            object : PresetProfileSelectorView.PresetModeChangedListener {
                override fun onValueChanged(value: PresetFireMode) {
                    fireControlViewModel.setPresetMode(value)
                }
            }
        )

        binding.versionView.text = resources.getString(R.string.version_label, "0.32")
    }
}
