/*
 * Shows a loading screen while waiting to reach the fire control, then moves on. A CountDownTimer
 * keeps asking fireControlViewModel for status; the first fireSettings emission cancels it and
 * navigates to the main screen, while running out of time opens a dialog leading to wifi setup. A
 * Handler-driven runnable animates trailing dots between onResume and onPause. The observer relies
 * on countdownTimer, which is assigned later in the same onViewCreated call.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentSplashBinding
import com.talsatra.ElektraFireController.ui.MenuItem
import com.talsatra.ElektraFireController.ui.dialog.FireControlAlert

class SplashFragment : BaseFragment() {

    private var _binding : FragmentSplashBinding? = null
    private lateinit var countdownTimer: CountDownTimer
    /**
     * Null until the timer finishes and the dialog is built; kept so that a later connection can
     * dismiss it.
     */
    private var wifiDialog: FireControlAlert? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer.cancel()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the fire settings, which indicate we have a connection to the fire control
        fireControlViewModel.fireSettings.observe(viewLifecycleOwner) {

            // Any emission counts as a connection: stop further status requests and the timeout
            // before leaving the page.
            countdownTimer.cancel()
            navigateToMainScreen()
        }

        // Create a timer that will attempt a status check until connection is successful or it times out
        countdownTimer = object : CountDownTimer(10000, 3000) {

            override fun onTick(millisUntilFinished: Long) {

                // Attempt a status update from the fire control
                fireControlViewModel.requestStatus()
            }

            override fun onFinish() {

                // Timer is finished - Show wifi settings dialog
                showWifiSetupDialog()
            }
        }

        countdownTimer.start()
    }

    private fun showWifiSetupDialog() {

        // Display the wifi setup dialog so the user can connect to an access point
        wifiDialog = FireControlAlert(
                context = requireContext(),
                title = resources.getString(R.string.wifi_setup),
                description = resources.getString(R.string.wifi_setup_description),
                negativeAction = {
                    if (isVisible) {
                        // The isVisible check skips navigation if the splash page is no longer
                        // shown when the button is pressed; the menu item is set before
                        // navigating.
                        fireControlViewModel.currentMenuItem.value = MenuItem.FIRE_SETTINGS
                        findNavController().navigate(
                           SplashFragmentDirections.actionSplashFragmentToNavigationWifiSettings(wifiSetup = true)
                        )
                    }
                },
                negativeActionLabel = resources.getString(R.string.wifi_setup)
        )

        wifiDialog?.display()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private val loadingAnimationHandler = Handler()

    /**
     * Steps dotsDisplayCount through 0, 1, 2, 3 and back to 0, since the modulus is the length
     * plus one (4), showing from no dots up to all three, one step every 500 ms.
     */
    private val characterLooper = object : Runnable {

        private val loopCharacters: String = "..."
        private var dotsDisplayCount: Int = 0
        private val delay: Long = 500

        override fun run() {

            // Determine the correct substring to display
            val substring = loopCharacters.subSequence(0, dotsDisplayCount)

            // Display the substring in the dots text view
            binding.loadingDotsView.text = substring

            // Increment substring index with caution
            dotsDisplayCount = (dotsDisplayCount + 1) % (loopCharacters.length + 1)

            // Post delayed
            loadingAnimationHandler.postDelayed(this, delay)
        }
    }

    override fun onResume() {
        super.onResume()

        // Start character looper to animate loading characters
        loadingAnimationHandler.post(characterLooper)
    }

    /**
     * Removing the callbacks stops the self-reposting loop, so it does not touch binding while
     * paused or after the view is gone.
     */
    override fun onPause() {
        super.onPause()

        // Stop character looper from animating
        loadingAnimationHandler.removeCallbacks(characterLooper)
    }

    private fun navigateToMainScreen() {
        fireControlViewModel.currentMenuItem.value = MenuItem.MAIN
        findNavController().navigate(
                SplashFragmentDirections.actionSplashFragmentToNavigationMainScreen()
        )

        // The dialog exists only if the timeout already fired; dismissing it here keeps it from
        // staying open after navigating away.
        wifiDialog?.dismiss()
    }
}
