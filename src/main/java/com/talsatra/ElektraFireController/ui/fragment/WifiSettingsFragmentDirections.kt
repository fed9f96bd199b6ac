/*
 * Offers the single action from the wifi settings screen to the main screen. It carries no
 * arguments, so only its action id is supplied.
 */
package com.talsatra.ElektraFireController.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R

class WifiSettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionWifiSettingFragmentToNavigationMainScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wifiSettingFragment_to_navigation_main_screen)
  }
}
