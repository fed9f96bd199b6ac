/*
 * Tests the timer schedule pages through SchedulePage. It launches the app with a fire state
 * holding a given schedule and opens the listing from the bottom menu. It then taps, reads the
 * listed entries, catches the sched the app sends and replies as the fire. ps and pe are minutes
 * from midnight, pt is hundredths of °C, and pp 0 is listed as Profile 1.
 */
package com.talsatra.ElektraFireController

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.ui.FireControlViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Monday's entries 10:00-12:00 and 06:00-08:00, out of order as the fire may send them (pd 0 is Monday).
private const val MONDAY = """[{"pd":0,"ps":600,"pe":720,"pt":2200,"pp":1},{"pd":0,"ps":360,"pe":480,"pt":2000,"pp":0}]"""

/** The timer schedule page as a user reaches it from the main screen, the fire's schedule [sched]. */
class SchedulePage(sched: String = MONDAY) {
    val activity = Fire.launch(state(sched))
    private val nav = activity.findNavController(R.id.nav_host_fragment)

    init {
        tap(R.id.menuTimerSettingsButton)
    }

    /**
     * Fills Fire.STATE with the given ack, version and sched; each replaced key occurs once in it.
     */
    fun state(sched: String, ack: Int = 0, v: Int = 1) =
        Fire.STATE.replace("\"ack\":0", "\"ack\":$ack").replace("\"v\":1", "\"v\":$v")
            .replace("\"sched\":[]", "\"sched\":$sched")

    /** Taps the view found through the nested ids, e.g. the down button of the start time. */
    fun tap(vararg ids: Int) {
        // Each id is looked up inside the view found for the one before it. Idling the main looper
        // then lets work posted by the click run before the test reads the screen.
        ids.fold(activity.window.decorView) { view, id -> view.findViewById<View>(id)!! }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tapEntry(index: Int) {
        list().getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The listed entries: profile name and times. */
    fun entries() = list().let { list ->
        (0 until list.childCount).map { i ->
            list.getChildAt(i).run { "${text(R.id.profileNameView)} ${text(R.id.timeDurationView)}" }
        }
    }

    private fun list() = activity.findViewById<ViewGroup>(R.id.timerSettingsContainer)!!

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text

    /** The `sched` of the settings the app sends on [action]. */
    fun sent(action: () -> Unit) = Fire.receive(action).substringAfter("\"sched\":").substringBefore("]") + "]"

    /** The fire's answer to the settings it got: its state with [sched], ack 1 and their version. */
    fun reply(sched: String) {
        // Version 2 lets the wait tell this reply from the launch state, which has version 1. The
        // wait also expects the app to be back on the listing.
        Fire.send(state(sched, ack = 1, v = 2))
        Fire.waitFor { nav.currentDestination?.id == R.id.navigation_schedule_listing && activity.fireVersion() == 2 }
    }

    fun dialogText() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.horizontalDialogMessage)!!.text.toString()

    fun onDetails() = nav.currentDestination?.id == R.id.navigation_schedule_details
}

private fun MainActivity.fireVersion() = ViewModelProvider(this)[FireControlViewModel::class.java].fireSettings.value?.version

@RunWith(RobolectricTestRunner::class)
class TimerScheduleAddTest {
    @Test
    fun addStartsWhereTheLastEntryEndsAndIsSent() {
        val page = SchedulePage()
        page.tap(R.id.addTimerSettingButton)
        val sched = page.sent { page.tap(R.id.saveButton) }
        // The new entry starts at 720, where the latest entry ends, and runs two hours to 840. It
        // is appended to the sent list, not sorted into it.
        assertEquals(MONDAY.dropLast(1) + """,{"pd":0,"ps":720,"pe":840,"pt":2300,"pp":0}]""", sched)
        page.reply(sched)
        assertEquals(listOf("Profile 1 06:00 - 08:00", "Profile 2 10:00 - 12:00", "Profile 1 12:00 - 14:00"),
            page.entries())
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerScheduleEditTest {
    @Test
    fun editedEntryIsSentAndListed() {
        val page = SchedulePage()
        // The listing is sorted by start, so entry 0 is 06:00 - 08:00, which is second in MONDAY.
        page.tapEntry(0)
        page.tap(R.id.startTimeView, R.id.settingUpButton)
        page.tap(R.id.targetTemperatureView, R.id.settingUpButton)
        page.tap(R.id.selectedUserProfileView, R.id.settingUpButton)
        val sched = page.sent { page.tap(R.id.saveButton) }
        // One up step moves the start 15 minutes (360 to 375), the target by 100 (20 °C to 21 °C)
        // and pp from 0 to 1. The entry keeps its place in the sent list.
        assertEquals("""[{"pd":0,"ps":600,"pe":720,"pt":2200,"pp":1},{"pd":0,"ps":375,"pe":480,"pt":2100,"pp":1}]""", sched)
        page.reply(sched)
        assertEquals(listOf("Profile 2 06:15 - 08:00", "Profile 2 10:00 - 12:00"), page.entries())
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerScheduleDeleteTest {
    @Test
    fun deletedEntryIsSentAndGone() {
        val page = SchedulePage()
        // Entry 1 in the sorted listing is 10:00 - 12:00, which is first in MONDAY.
        page.tapEntry(1)
        val sched = page.sent { page.tap(R.id.deleteButton) }
        assertEquals("""[{"pd":0,"ps":360,"pe":480,"pt":2000,"pp":0}]""", sched)
        page.reply(sched)
        assertEquals(listOf("Profile 1 06:00 - 08:00"), page.entries())
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerScheduleEndBeforeStartTest {
    @Test
    fun endNotAfterStartIsRefused() {
        val page = SchedulePage("""[{"pd":0,"ps":600,"pe":615,"pt":2200,"pp":1}]""")
        page.tapEntry(0)
        // The start moves 15 minutes to 615, equal to the end, and an equal time is refused too.
        page.tap(R.id.startTimeView, R.id.settingUpButton)
        page.tap(R.id.saveButton)
        assertEquals(page.activity.getString(R.string.error_end_date_before_start_date), page.dialogText())
        assertTrue(page.onDetails())
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerScheduleOverlapTest {
    @Test
    fun overlappingEntryIsRefused() {
        val page = SchedulePage()
        page.tap(R.id.addTimerSettingButton)
        // The new entry would start at 720; one down step makes 705, inside 10:00 - 12:00.
        page.tap(R.id.startTimeView, R.id.settingDownButton)
        page.tap(R.id.saveButton)
        assertEquals(page.activity.getString(R.string.error_time_overlap), page.dialogText())
        assertTrue(page.onDetails())
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerScheduleIgnoresFireWhileOpenTest {
    @Test
    fun fireUpdatesAreTakenAgainOnlyOnceTheDetailsClose() {
        val page = SchedulePage()
        page.tapEntry(0)
        Fire.send(page.state("[]", v = 2))
        // Real time lets the datagram arrive, then the looper runs; the open details must keep
        // version 1.
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.activity.fireVersion())
        page.tap(R.id.cancelButton)
        Fire.send(page.state("[]", v = 3))
        // Once the details close, the v 3 state with an empty schedule is taken and the listing
        // empties.
        Fire.waitFor { page.activity.fireVersion() == 3 }
        assertEquals(listOf<String>(), page.entries())
    }
}
