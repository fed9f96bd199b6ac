/*
 * Shows the fire-settings detail page: a set of switches, the user profile image and a timer value
 * with up and down buttons. User input goes out to the shared fireControlViewModel, and an
 * observer on fireSettings pushes stored values back into every view. The binding exists only
 * while the view does, so all wiring runs after onCreateView and ends in onDestroyView.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentMainScreenDetailsBinding
import com.talsatra.ElektraFireController.settings.SwitchType
import com.talsatra.ElektraFireController.ui.getSwitchViews
import com.talsatra.ElektraFireController.ui.view.SwitchChangedListener

class MainScreenDetailsFragment : BaseFragment() {

    /**
     * Holds the inflated layout; it is null before onCreateView and after onDestroyView, which is
     * why the binding getter throws outside that window.
     */
    private var _binding: FragmentMainScreenDetailsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainScreenDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference once the view is destroyed keeps the fragment from holding on to
        // the old view hierarchy.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wiring happens here, after onCreateView, so binding is set; the observer is scoped to
        // viewLifecycleOwner and goes away with the view.
        initializeControls()
    }

    private fun initializeControls() {
        // Get a handle to all switch views
        val switchViews = binding.mainSettingsContainer.getSwitchViews()

        // Iterate each switch view and attach change listeners
        switchViews.forEach {

            // Attach a change listener to each switch
            it.setOnSwitchChangedListener(object : SwitchChangedListener {
                override fun onSwitchChanged(switchType: SwitchType, isSelected: Boolean) {

                    // Save the changed setting to the view model
                    fireControlViewModel.storeSwitchSetting(switchType, isSelected)
                }
            })
        }

        this.fireControlViewModel.fireSettings.observe(viewLifecycleOwner) { settings ->

            // Update each switch with the current setting
            switchViews.forEach {
                // A switch type missing from the stored map shows as off.
                it.isSelected = settings.switchSetting[it.switchType] ?: false
            }

            // Update other items
            binding.userIndicatorView.setImageResource(getProfileDrawableResId(settings.userProfile.drawableId))
            // Each emission resets the timer colour to grey, so a highlight from the up or down
            // buttons lasts only until the next settings emission.
            binding.timerView.text = "${settings.fireTimer}"

            // Reset the timer label to default color
            binding.timerView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_grey))
        }

        // Attach the click listener to the previous page button
        binding.previousPageButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Attach the click listener to the down button
        binding.timerDownButton.setOnClickListener {

            // Decrement the stored time
            fireControlViewModel.changeTimerDuration(-1)

            // Show updated value with highlighting
            showUpdatedValueWithHighlighting()
        }

        // Attach the click listener to the up button
        binding.timerUpButton.setOnClickListener {

            // Increment the stored time
            fireControlViewModel.changeTimerDuration(1)

            // Show updated value with highlighting
            showUpdatedValueWithHighlighting()
        }
    }

    /**
     * Called right after changeTimerDuration, it reads the current fireSettings value directly
     * rather than waiting for the observer, and colours the label as changed.
     */
    private fun showUpdatedValueWithHighlighting() {

        // Highlight the time label to indicate change
        binding.timerView.setTextColor(ContextCompat.getColor(requireContext(), R.color.updated_text))

        // Get the new timer duration
        val duration = fireControlViewModel.fireSettings.value?.fireTimer

        // Update the time label
        duration?.let {
            // If fireSettings has no value yet, the text stays as it was, though the colour has
            // already switched.
            binding.timerView.text = "$it"
        }
    }
}
