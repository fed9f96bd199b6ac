/*
 * Starts MainActivity with no fire replying and follows the splash page's timeout into Wi-Fi
 * setup, where fine location permission is requested and then refused. The test hands the denial
 * straight to onRequestPermissionsResult and checks that the app answers with the
 * permission_denied toast.
 */
package com.talsatra.ElektraFireController.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.Fire
import com.talsatra.ElektraFireController.MainActivity
import com.talsatra.ElektraFireController.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionDeniedTest {
    @Test
    fun wifiSetupWithoutAFireShowsTheDenial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // No fire answers: after 10 s the splash page offers Wi-Fi setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The negative button of the latest dialog is the one that leads to Wi-Fi setup, and
        // tapping it is what brings the permission request.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.horizontalNegativeButton)!!.performClick()
        // The request may come after the click returns, so the test waits for Robolectric to
        // record it before reading it.
        Fire.waitFor { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(R.id.navigation_wifi_settings, navController.currentDestination?.id)

        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is requested, so the single PERMISSION_DENIED result below lines
        // up with it.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
    }
}
