/*
 * Checks the app's start. A fire state takes the splash page to the main screen, and back on the
 * splash before any reply closes the app with no later dialog.
 */
package com.talsatra.ElektraFireController

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun fireReplyTakesSplashToMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)

        Fire.send()
        Fire.waitFor { navController.currentDestination?.id == R.id.navigation_main_screen }
        Fire.waitFor { activity.findViewById<View>(R.id.actualTemperatureView) != null }

        val actual = activity.findViewById<View>(R.id.actualTemperatureView)!!
        // rt 1950 is 19.5 °C, shown as 20 °C because tf is 0.
        assertEquals("20 °C", actual.findViewById<TextView>(R.id.temperatureView)!!.text.toString())
    }

    @Test
    fun backOnTheSplashBeforeAReplyClosesTheAppAndItsTimer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
        // Destroys the finished activity as Android would, so the splash page's timer has no live
        // page left to act for.
        controller.pause().stop().destroy()
        // Past the splash page's 10 s: no Wi-Fi setup dialog from a page that is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // Any dialog at all, not only the Wi-Fi setup one, fails this check.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
