/*
 * Shows and edits every setting of one user profile: slider and switch changes are written
 * straight into the view model's userProfileDetails map, colour settings open a colour selector,
 * and Save stores the map for the profile passed in the navigation arguments. onActivityCreated
 * wires the controls and the back-key listener, then marks the view model dirty, so the back key
 * shows a toast instead of leaving until Save or Cancel clears the flag. The surround light
 * setting packs three 8-bit channels into one Long, built by updateSurroundLights and unpacked
 * again during initialization.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentUserProfileDetailsBinding
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.ui.getColourSettingViews
import com.talsatra.ElektraFireController.ui.getSliderSettingViews
import com.talsatra.ElektraFireController.ui.showToast
import com.talsatra.ElektraFireController.ui.view.SeekBarSettingView
import com.talsatra.ElektraFireController.ui.view.SettingView

// The detailed view of a users profile, used to set all the values
class UserProfileDetailsFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after the view is destroyed.
     */
    private var _binding: FragmentUserProfileDetailsBinding? = null
    private val binding get() = _binding!!                          // This property is only valid between onCreateView and onDestroyView.

    /**
     * The profile chosen on the previous screen; Save stores under it and the header shows its
     * icon.
     */
    private val args: UserProfileDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserProfileDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs after the view exists, so requireView() and binding are valid here; isDirty is set
     * after the listeners, so opening the screen alone already counts as unsaved.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeControls()
        initializeBackButton()
        fireControlViewModel.isDirty = true
    }

    private fun initializeBackButton() {
        // Set the focus on our view, so we can override the back key
        // for a 'dirty check' - if the data is dirty, then the user
        // has entered new data, but not hit save so warn them.
        requireView().isFocusableInTouchMode = true;
        // The view must hold focus for its OnKeyListener to receive the back key.
        requireView().requestFocus();
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the ACTION_DOWN half of the back key is handled; ACTION_UP and all other
                // keys return false and pass through.
                return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (fireControlViewModel.isDirty) {
                        showToast(R.string.dirty)
                        // Returning true consumes the key, so no navigation happens.
                        true
                    } else {
                        // Note: This is needed, because this function has false as the default - if we
                        // don't return false here, the back button stops working at all!
                        false
                    }
                } else false
            }
        })
    }

    private fun initializeControls() {
        binding.saveButton.setOnClickListener {
            // The flag is cleared before going back, so the dirty check no longer blocks the back
            // key.
            fireControlViewModel.storeUserProfile(args.userProfile, fireControlViewModel.userProfileDetails)
            fireControlViewModel.isDirty = false
            activity?.onBackPressed() // return to the previous screen
        }
        // Cancel only clears the flag and returns; it never calls storeUserProfile.
        binding.cancelButton.setOnClickListener {
            // Signal that the data is no longer dirty
            fireControlViewModel.isDirty = false
            activity?.onBackPressed() // return to the previous screen
        }

        // Clicking a colour setting opens the colour selector with its current value
        val userProfileDetails = fireControlViewModel.userProfileDetails
        binding.userProfileDetailsContainer.getColourSettingViews().forEach {
            it.setOnClickListener { _ ->
                val currentColour = userProfileDetails.setting[it.settingType]
                // Passes the setting's current value as an Int, or 0 when the map has no entry for
                // it.
                findNavController().navigate(
                    UserProfileDetailsFragmentDirections.actionUserProfileColourSelector(
                        args.userProfile, it.settingType, currentColour?.toInt() ?: 0
                    )
                )
            }
        }

        // Store slider changes in the user profile
        binding.userProfileDetailsContainer.getSliderSettingViews().forEach {
            it.setOnChangeListener(object : SeekBarSettingView.SliderSettingChangeListener {
                override fun onSliderSettingChanged(sliderValue: Int) {
                    // For the surround light the slider is a brightness, so the packed colour is
                    // rebuilt from the switches and the slider progress; other sliders store their
                    // value directly as a Long.
                    if (it.settingType == SettingType.SURROUND_LIGHT_COLOUR) {
                        updateSurroundLights()
                    } else {
                        userProfileDetails.setting[it.settingType] = sliderValue.toLong()
                    }
                }
            })
        }

        // Set our colour setting values from the user profile
        binding.userProfileDetailsContainer.getColourSettingViews().forEach {
            it.setColour(userProfileDetails.setting[it.settingType])
        }

        // Set our slider values
        binding.userProfileDetailsContainer.getSliderSettingViews().forEach {
            val value = userProfileDetails.setting[it.settingType]
            if (value != null) {
                var sliderValue = value
                // For example, a stored 13107400 (200 in bytes 0 and 2, 0 in byte 1) sets the
                // slider to 200.
                if (it.settingType == SettingType.SURROUND_LIGHT_COLOUR) {
                    // The surround lights are enabled by colour channel - but the
                    // slider value still needs to be set, so we just set the
                    // greatest colour component of the surround light settings
                    sliderValue = listOf(0, 8, 16)
                        .map { offset -> (value shr offset).and(255) }
                        .maxOrNull()!!
                }
                it.setValue(sliderValue.toInt())
            }
        }

        // Set our surround lights on values
        val surroundViews = listOf(binding.surroundWhiteLightOnView, binding.surroundOrangeLightOnView, binding.surroundYellowLightOnView)
        surroundViews.forEach {
            it.setOnSwitchChangedListener(object : SettingView.SwitchChangedListener {
                override fun onSwitchChanged(isSelected: Boolean) {
                    // The selected state must change before updateSurroundLights, which reads
                    // isSelected from all three views.
                    it.isSelected = isSelected
                    updateSurroundLights()
                }
            })

            // A switch starts on when the byte at bit 8 × rgbOffset of the packed colour is
            // non-zero; with no entry the value counts as 0, so all switches start off.
            it.isSelected = 0L != (fireControlViewModel.userProfileDetails.setting[SettingType.SURROUND_LIGHT_COLOUR] ?: 0L).and(255.toLong().shl(it.rgbOffset * 8))
        }

        // Set the picture of the user [the profile icon]
        binding.userIndicatorView.setImageResource(args.userProfile.drawableId)
    }

    /**
     * Each selected switch contributes 255 AND brightness in the byte given by its list index,
     * unselected ones 0. For example, white and yellow on at brightness 200 give 200 + (200 shl
     * 16) = 13107400. The AND keeps each channel within 8 bits, so one channel never spills into
     * the next byte.
     */
    fun updateSurroundLights() {
        var brightness = binding.surroundingLightsBrightnessView.binding.seekBarView.progress.toLong()
        val surroundViews = listOf(binding.surroundWhiteLightOnView, binding.surroundOrangeLightOnView, binding.surroundYellowLightOnView)
        var currentSetting =
            surroundViews.map { if (it.isSelected) 255.toLong() else 0L }.foldIndexed(0L) { rgbOffset, acc, value ->
                acc + ((value and brightness) shl (8 * rgbOffset)) }
        fireControlViewModel.userProfileDetails.setting[SettingType.SURROUND_LIGHT_COLOUR] = currentSetting
    }
}
