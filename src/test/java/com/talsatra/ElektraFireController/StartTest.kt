package com.talsatra.ElektraFireController

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        assertEquals("20 °C", actual.findViewById<TextView>(R.id.temperatureView)!!.text.toString())
    }
}
