/*
 * Lets the user pick a colour for one setting of a user profile, previews it on an icon, and
 * writes the choice into the shared view model's profile settings when saved. Navigation arguments
 * supply the profile, the setting and the starting colour. The picker's listener keeps the latest
 * pick in selectedColour, and the save button stores it under the setting type before navigating
 * back. The view binding exists only between onCreateView and onDestroyView, so controls are wired
 * once the view has been created.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.talsatra.ElektraFireController.databinding.FragmentUserProfileColourSelectorBinding
import com.talsatra.ElektraFireController.ui.tintFromRGB
import com.skydoves.colorpickerview.listeners.ColorListener

class UserProfileColourSelectorFragment : BaseFragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; clearing it on destroy stops the
   * fragment from keeping the old view hierarchy alive.
   */
  private var _binding: FragmentUserProfileColourSelectorBinding? = null
  private val args : UserProfileColourSelectorFragmentArgs by navArgs()
  /**
   * Throws if read outside that window, for example from a listener that fires after
   * onDestroyView.
   */
  private val binding: FragmentUserProfileColourSelectorBinding
    get() = _binding!!
  /**
   * Stays null until the picker reports a colour. It reports its starting colour as well, so
   * pressing save without a pick writes that colour back.
   */
  private var selectedColour : Int? = null


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding =
      FragmentUserProfileColourSelectorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initializeControls()
    refreshDisplay()
  }

  private fun initializeControls() {
    binding.saveButton.setOnClickListener {
      selectedColour?.let {
        // Stored as a Long. toLong sign-extends, so an opaque colour such as 0xFF0000FF, which is
        // the Int -16776961, is stored as -16776961 and not as 4278190335.
        fireControlViewModel.userProfileDetails.setting.put(args.settingType, it.toLong())
      }
      activity?.onBackPressed()
    }
    binding.cancelButton.setOnClickListener {
      activity?.onBackPressed()
    }
    // Fires on every pick and updates both the preview tint and the value that save will store.
    binding.colourSelector.setColorListener(object: ColorListener {
      override fun onColorSelected(color: Int, fromUser: Boolean) {
        binding.selectedIconView.tintFromRGB(color)
        selectedColour = color
      }
    })
    binding.alphaView.visibility = View.INVISIBLE
    binding.redView.visibility = View.INVISIBLE
    binding.greenView.visibility = View.INVISIBLE
    binding.blueView.visibility = View.INVISIBLE
    // The picker and preview both start from the passed colour. The fire's colours carry no alpha
    // and the picker draws itself with its colour's alpha, so it gets the colour opaque.
    binding.colourSelector.setInitialColor(args.currentColour or Color.BLACK)
    binding.selectedIconView.tintFromRGB(args.currentColour)
    binding.userIndicatorView.setImageResource(args.userProfile.drawableId)
    binding.settingIndicatorView.setImageResource(args.settingType.iconResId)
    binding.settingNameView.setText(args.settingType.labelResId)
  }
  private fun dumpValues(colour : Int) {
    binding.alphaView.text = "A: ${Color.alpha(colour)}"
    binding.redView.text = "R: ${Color.red(colour)}"
    binding.greenView.text = "G: ${Color.green(colour)}"
    binding.blueView.text = "B: ${Color.blue(colour)}"
  }
  private fun refreshDisplay() {
  }

}
