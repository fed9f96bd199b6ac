/*
 * Navigation directions for the Wi-Fi settings action. The companion factory is the only way to
 * build one, and each read of arguments packs wifiSetup into a fresh Bundle.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R

class FireSettingsFragmentDirections private constructor() {
  private data class ActionWifiSettings(
    val wifiSetup: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_wifi_settings

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("wifiSetup", this.wifiSetup)
        return result
      }
  }

  public companion object {
    public fun actionWifiSettings(wifiSetup: Boolean = false): NavDirections =
        ActionWifiSettings(wifiSetup)
  }
}
