/*
 * Exercises the user profiles list and details pages against a fire whose STATE holds four
 * identical profiles. openProfiles launches with that state and returns the activity together with
 * the list's item views. openDetails goes on to the first profile's details page and waits for its
 * sliders to load. Each test class then drives the views and reads the outcome from the activity's
 * FireControlViewModel settings, the navigation destination or the latest toast. The short view
 * helpers throw at once when an id is missing, so a layout change fails at the lookup rather than
 * later.
 */
package com.talsatra.ElektraFireController.ui

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.skydoves.colorpickerview.ColorPickerView
import com.talsatra.ElektraFireController.Fire
import com.talsatra.ElektraFireController.MainActivity
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.ui.view.SeekBarSettingView
import com.talsatra.ElektraFireController.ui.view.UserProfileItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

// The fire's state with four profiles, each as the stand-in's first one.
private val STATE = Fire.STATE.replace("\"profs\":[]", (0..3).joinToString(",", "\"profs\":[", "]") {
    """{"pid":$it,"pel":80,"psr":13107400,"prf":16747520,"pge":16729344,"pdl":16765567,"pau":40}"""
})

/**
 * ViewModelProvider keyed on the activity hands back the instance already stored for it, so
 * repeated calls within one test read one shared view model.
 */
private val MainActivity.viewModel get() = ViewModelProvider(this)[FireControlViewModel::class.java]
/**
 * Null until the nav graph has a current destination. It is compared against navigation
 * destination ids.
 */
private val MainActivity.screen get() = findNavController(R.id.nav_host_fragment).currentDestination?.id

/** Starts the app, lets the fire answer and opens the user profiles page from the bottom menu. */
private fun openProfiles(): Pair<MainActivity, List<UserProfileItemView>> {
    val activity = Fire.launch(STATE)
    activity.view<View>(R.id.menuUserProfilesButton).performClick()
    Fire.waitFor { activity.findViewById<View>(R.id.userProfileItemContainer) != null }
    return activity to activity.view<ViewGroup>(R.id.userProfileItemContainer).getUserProfileItemViews()
}

/** Opens the first profile's details page with a tap on its selectedIcon. */
private fun openDetails(): MainActivity {
    val (activity, items) = openProfiles()
    // The icon is tapped instead of the row because a tap on the row chooses the profile, as the
    // choose test shows.
    items[0].view<View>(R.id.selectedIcon).performClick()
    // The sliders take the stored values at their first layout.
    Fire.waitFor { activity.findViewById<SeekBarSettingView>(R.id.exteriorSideLightsSlider)?.binding?.seekBarView?.progress == 80 }
    return activity
}

private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!
private fun <T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!
/**
 * Null when the ImageView has no tint list. Otherwise it is the default colour as an ARGB Int,
 * comparable with the picker's colour.
 */
private fun View.tint(id: Int) = ImageViewCompat.getImageTintList(view<ImageView>(id))?.defaultColor

@RunWith(RobolectricTestRunner::class)
class UserProfileChooseTest {
    @Test
    fun tapChoosesAProfileTheFiresReplyKeepsItHighlightedAndASecondTapClearsIt() {
        val (activity, items) = openProfiles()
        // The list shows one row per profile in STATE, in the order of the first four UserProfile
        // constants.
        assertEquals(UserProfile.values().take(4), items.map { it.userProfileId })

        items[1].performClick()
        val sent = activity.viewModel.fireSettings.value!!
        assertEquals(UserProfile.USER_PROFILE_2, sent.userProfile)
        // The reply acknowledges the exact version the tap produced and reports pr as 1, which is
        // what keeps the second row highlighted.
        Fire.send(STATE.replace("\"ack\":0", "\"ack\":1").replace("\"v\":1", "\"v\":${sent.version}").replace("\"pr\":0", "\"pr\":1"))
        // This is a reference comparison: the wait ends as soon as any new settings object
        // replaces the captured one, even if the contents are equal.
        Fire.waitFor { activity.viewModel.fireSettings.value !== sent }
        assertEquals(listOf(false, true, false, false), items.map { it.isSelected })

        // Tapping the highlighted row again falls back to PRESET_PROFILE, which is checked right
        // away without a reply from the fire.
        items[1].performClick()
        assertEquals(UserProfile.PRESET_PROFILE, activity.viewModel.fireSettings.value!!.userProfile)
    }
}

@RunWith(RobolectricTestRunner::class)
class UserProfileSaveTest {
    @Test
    fun saveSendsTheEditedSliderAndSurroundSwitch() {
        val activity = openDetails()
        activity.view<SeekBarSettingView>(R.id.exteriorSideLightsSlider).binding.seekBarView.progress = 128
        // The toggle sits inside the surround row, and one tap flips it before saving.
        activity.view<View>(R.id.surroundOrangeLightOnView).view<View>(R.id.toggleView).performClick()
        activity.view<View>(R.id.saveButton).performClick()

        val sent = activity.viewModel.fireSettings.value!!.profiles[0].setting
        assertEquals(128L, sent[SettingType.EXTERIOR_LIGHT_BRIGHTNESS])
        // 200 * 0x010101 is 0xC8C8C8, which is the value 200 in each of the three low bytes.
        assertEquals(200L * 0x010101, sent[SettingType.SURROUND_LIGHT_COLOUR])
        // The return to the list page may happen after the click, hence the wait.
        Fire.waitFor { activity.screen == R.id.navigation_user_profiles }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserProfileColourTest {
    @Test
    fun colourPickedAndSavedShowsInItsRowAndGoesIntoTheProfile() {
        val activity = openDetails()
        activity.view<View>(R.id.rearFlameColourView).view<View>(R.id.selectedIconView).performClick()
        // The picker is looked up afresh on each call, so a rebuilt picker view is still found.
        val picker = { activity.view<ColorPickerView>(R.id.colourSelector) }
        // 0xFFFF8C00 is 16747520, the prf value in STATE, with full alpha. The picker opening on
        // it shows that the stored colour was loaded.
        Fire.waitFor { activity.findViewById<ColorPickerView>(R.id.colourSelector)?.color == 0xFFFF8C00.toInt() }

        // A down and an up at 10% of the width and half the height, both at time 0, make one tap
        // that moves the selection away from the start colour.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            picker().dispatchTouchEvent(MotionEvent.obtain(0, 0, it, picker().width * 0.1f, picker().height * 0.5f, 0))
        }
        val picked = picker().color
        assertNotEquals(0xFFFF8C00.toInt(), picked)
        // findViewById on the decor view returns the first selectedIconView in the tree, which
        // must take the picked colour before saving.
        Fire.waitFor { activity.window.decorView.tint(R.id.selectedIconView) == picked }
        activity.view<View>(R.id.saveButton).performClick()
        // The picker's own save closes the picker but keeps the details page, so the test waits
        // for both conditions.
        Fire.waitFor { activity.screen == R.id.navigation_user_profile_details && activity.findViewById<View>(R.id.colourSelector) == null }
        assertEquals(picked, activity.view<View>(R.id.rearFlameColourView).tint(R.id.selectedIconView))

        // This second save belongs to the details page and writes the colour into the profile.
        activity.view<View>(R.id.saveButton).performClick()
        // Because its alpha is 0xFF, picked is a negative Int. toLong sign-extends it, so the
        // stored Long must match that negative value.
        assertEquals(picked.toLong(), activity.viewModel.fireSettings.value!!.profiles[0].setting[SettingType.REAR_FLAME_COLOUR])
    }
}

@RunWith(RobolectricTestRunner::class)
class UserProfileDirtyBackTest {
    @Test
    fun backKeyOnAnUnsavedProfileShowsDirtyAndStays() {
        val activity = openDetails()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // openDetails made no edits, yet the page shows the dirty toast and the destination stays
        // on the details page.
        assertEquals(activity.getString(R.string.dirty), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.navigation_user_profile_details, activity.screen)
    }
}
