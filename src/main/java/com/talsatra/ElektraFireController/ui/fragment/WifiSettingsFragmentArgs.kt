/*
 * Carries the wifiSetup flag for the wifi settings screen. It converts the flag to and from a
 * Bundle or a SavedStateHandle, always under the "wifiSetup" key. A missing key reads as false on
 * both paths, which matches the constructor default.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WifiSettingsFragmentArgs(
  val wifiSetup: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("wifiSetup", this.wifiSetup)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("wifiSetup", this.wifiSetup)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WifiSettingsFragmentArgs {
      bundle.setClassLoader(WifiSettingsFragmentArgs::class.java.getClassLoader())
      val __wifiSetup : Boolean
      if (bundle.containsKey("wifiSetup")) {
        __wifiSetup = bundle.getBoolean("wifiSetup")
      } else {
        __wifiSetup = false
      }
      return WifiSettingsFragmentArgs(__wifiSetup)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WifiSettingsFragmentArgs {
      val __wifiSetup : Boolean?
      if (savedStateHandle.contains("wifiSetup")) {
        // A key that is present but holds null is rejected instead of defaulting, since the flag
        // is a non-null Boolean. Only an absent key falls back to false.
        __wifiSetup = savedStateHandle["wifiSetup"]
        if (__wifiSetup == null) {
          throw IllegalArgumentException("Argument \"wifiSetup\" of type boolean does not support null values")
        }
      } else {
        __wifiSetup = false
      }
      return WifiSettingsFragmentArgs(__wifiSetup)
    }
  }
}
