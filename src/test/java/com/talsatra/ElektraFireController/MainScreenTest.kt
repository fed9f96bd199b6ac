/*
 * Drives the main screen with fire states sent by Fire. It checks the readings and power shown,
 * the settings that taps send, the observer count of the settings across pause and resume, the
 * target's upper bound, the second page's switches and timer, and the bottom menu while an edit is
 * unsaved. JSON temperatures are hundredths of a degree Celsius, shown in °F when tf is 1.
 */
package com.talsatra.ElektraFireController

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.ui.FireControlViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

private fun MainActivity.view(id: Int): View = findViewById(id)!!
/**
 * Reads the temperatureView nested inside the view with the given id, as both the target and the
 * actual reading hold one.
 */
private fun MainActivity.temperature(id: Int) = view(id).findViewById<TextView>(R.id.temperatureView)!!.text.toString()
private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun showsTheFireAndSendsTargetAndPower() {
        val activity = Fire.launch(Fire.STATE.replace("\"tf\":0", "\"tf\":1"))
        // rt 1950 is 19.5 °C, or 67.1 °F, shown as 67 °F; tt 2100 is 21 °C, or 69.8 °F, shown as
        // 70 °F.
        Fire.waitFor { activity.temperature(R.id.actualTemperatureView) == "67 °F" }
        assertEquals("70 °F", activity.temperature(R.id.targetTemperatureView))
        assertTrue(activity.view(R.id.powerIndicatorView).isSelected)

        val target = activity.view(R.id.targetTemperatureView)
        // 71 °F is 21.67 °C
        val sent = Fire.receive { target.findViewById<View>(R.id.temperatureUpButton)!!.performClick() }
        assertTrue(sent.contains("\"tt\":2167"))
        // The settings are acknowledged as the fire would, before the next change is made and
        // read.
        Fire.answer(sent)
        assertTrue(Fire.receive { activity.view(R.id.powerIndicatorView).performClick() }.contains("\"pw\":0"))
    }

    @Test
    fun pauseAndResumeKeepOneObserverOfTheSettings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Fire.send()
        Fire.waitFor { controller.get().destination() == R.id.navigation_main_screen && controller.get().findViewById<View>(R.id.actualTemperatureView) != null }
        val settings = ViewModelProvider(controller.get())[FireControlViewModel::class.java].fireSettings
        // LiveData keeps its observers in a private map
        val observers = { LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(settings)
            .let { it.javaClass.getMethod("size").invoke(it) } }
        val first = observers()
        // Each cycle runs onPause and then onResume; an observer added on each resume would raise
        // the count.
        repeat(2) { controller.pause().resume() }
        assertEquals(first, observers())
    }
}

@RunWith(RobolectricTestRunner::class)
class TargetTemperatureBoundTest {
    @Test
    fun upButtonDisablesAtMaxTemperature() {
        val activity = Fire.launch(Fire.STATE.replace("\"tt\":2100", "\"tt\":3000"))
        // tt 3000 is 30 °C, which the test expects to be the highest target, so only the down
        // button stays enabled.
        Fire.waitFor { activity.temperature(R.id.targetTemperatureView) == "30 °C" }
        val target = activity.view(R.id.targetTemperatureView)
        assertFalse(target.findViewById<View>(R.id.temperatureUpButton)!!.isEnabled)
        assertTrue(target.findViewById<View>(R.id.temperatureDownButton)!!.isEnabled)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainScreenDetailsTest {
    @Test
    fun switchesAndTimerAreSent() {
        val activity = Fire.launch()
        activity.view(R.id.nextPageButton).performClick()
        // The second page is up once its fire switch shows selected from the fire's state.
        Fire.waitFor { activity.findViewById<View>(R.id.fireSwitch)?.findViewById<View>(R.id.selectedIcon)?.isSelected == true }
        val fan = activity.view(R.id.fanSwitch).findViewById<View>(R.id.selectedIcon)!!
        assertFalse(fan.isSelected)

        // fn is 0 in Fire.STATE, so the fan starts unselected and one tap sends fn 1.
        val sent = Fire.receive { fan.performClick() }
        assertTrue(sent.contains("\"fn\":1"))
        Fire.answer(sent)
        // hm is 30 in Fire.STATE, so one up tap sends 31 and shows it.
        assertTrue(Fire.receive { activity.view(R.id.timerUpButton).performClick() }.contains("\"hm\":31"))
        assertEquals("31", (activity.view(R.id.timerView) as TextView).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class BottomMenuTest {
    @Test
    fun opensPagesUnlessAnEditIsUnsaved() {
        val activity = Fire.launch()
        activity.view(R.id.menuUserProfilesButton).performClick()
        Fire.waitFor { activity.destination() == R.id.navigation_user_profiles }

        // Marks an edit as unsaved on the activity's view model. The test expects the menu then to
        // show the dirty toast and stay on the profiles page.
        ViewModelProvider(activity)[FireControlViewModel::class.java].isDirty = true
        activity.view(R.id.menuFireSettingsButton).performClick()
        Fire.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.dirty) }
        assertEquals(R.id.navigation_user_profiles, activity.destination())
    }
}
