/*
 * Builds the navigation actions leaving the splash page: one with no arguments to the main screen,
 * and one to wifi settings that passes a wifiSetup flag in a Bundle.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R

class SplashFragmentDirections private constructor() {
    /**
     * Private, so callers go through the companion factory; as a data class, two actions are equal
     * when their flags match.
     */
    private data class ActionSplashFragmentToNavigationWifiSettings(
            val wifiSetup: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_splashFragment_to_navigation_wifi_settings

        /**
         * Builds a new Bundle on each call, with the flag stored under the key wifiSetup.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("wifiSetup", this.wifiSetup)
            return result
        }
    }

    companion object {
        fun actionSplashFragmentToNavigationMainScreen(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashFragment_to_navigation_main_screen)

        fun actionSplashFragmentToNavigationWifiSettings(
            wifiSetup: Boolean = false
        ): NavDirections = ActionSplashFragmentToNavigationWifiSettings(wifiSetup)
    }
}
