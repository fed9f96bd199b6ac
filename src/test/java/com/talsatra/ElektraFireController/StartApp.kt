package com.talsatra.ElektraFireController

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The host's part of the README's start command, not a test: Android's start of the app under
 * Robolectric (EFireApplication, then MainActivity), its main looper run in real time for
 * start.seconds, then each of start.taps in turn with start.tapSeconds after each, and after the
 * last on as long as a dialog that can't be closed shows nothing to tap (up to 120 s). A step is a
 * view (id name or text=Label, ":N" after either for the Nth such view) touched like a finger, at
 * "@x/y" of its size or at its centre; "type=id:text" into a field; or "back". As the phone, it
 * shows the networks of start.wifi (SSID[:capabilities],...) in its Wi-Fi scan and grants the
 * location permission, or with start.deny denies it. An activity that finishes, as on back from
 * the first page, is destroyed as Android does, and the run goes on. At the end it prints the
 * screen that is up and its texts, and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val wifi = System.getProperty("start.wifi")
        val deny = System.getProperty("start.deny") != null
        wifi?.let { networks ->
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setScanResults(
                networks.split(",").filter { it.isNotBlank() }.mapIndexed { i, it ->
                    ShadowScanResult.newInstance(it.substringBefore(":"), "02:00:00:00:00:%02x".format(i + 1),
                        it.substringAfter(":", "[ESS]"), -50, 2412)
                })
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val dots = linkedSetOf<String>()
        var shown: Int? = null
        var dialogShown = ""
        var answered: ShadowActivity.PermissionsRequest? = null
        val onStep = {
            if (activity.isFinishing && !activity.isDestroyed) {
                controller.pause().stop().destroy()
                println("App closed")
            }
            // The phone's permission dialog: the user's answer reaches the app as on a phone
            shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered && (wifi != null || deny) }?.let { request ->
                answered = request
                if (!deny) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                println("Permission ${request.requestedPermissions.joinToString()}: ${if (deny) "denied" else "granted"}")
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { if (deny) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED })
            }
            activity.findViewById<TextView>(R.id.loadingDotsView)?.let { dots.add("'${it.text}'") }
            val dialog = shownDialog()?.let { texts(it.window!!.decorView).joinToString(" | ") } ?: ""
            if (dialog != dialogShown) {
                dialogShown = dialog
                println(if (dialog.isEmpty()) "Dialog closed" else "Dialog: $dialog")
            }
            if (navController.currentDestination?.id != shown) {
                shown = navController.currentDestination?.id
                println("Now showing: ${activity.resources.getResourceEntryName(shown!!)}")
            }
        }
        runFor(System.getProperty("start.seconds", "15").toLong(), onStep)
        if (dots.isNotEmpty()) println("Splash dots seen: ${dots.joinToString()}")
        val steps = System.getProperty("start.taps", "").split(",").filter { it.isNotBlank() }
        val tapSeconds = System.getProperty("start.tapSeconds", "4").toLong()
        steps.forEachIndexed { i, it ->
            println("Tap: $it")
            tap(activity, it.trim())
            runFor(tapSeconds, onStep)
            // After the last step a user waits on while the app is busy: a dialog that can't be closed, with nothing to tap
            if (i == steps.lastIndex) runFor(120, onStep) {
                shownDialog()?.takeIf { !shadowOf(it).isCancelable }
                    ?.let { dialog -> views(dialog.window!!.decorView).none { it is Button && it.isShown } } != true
            }
        }

        println("Screen: ${activity.resources.getResourceEntryName(navController.currentDestination!!.id)}")
        println("Texts: ${texts(activity.window.decorView).joinToString(" | ")}")
        val dialog = shownDialog()
        dialog?.let { println("Dialog: ${texts(it.window!!.decorView).joinToString(" | ")}") }
        ShadowToast.getTextOfLatestToast()?.let { println("Last toast: $it") }
        save(activity.window.decorView, dialog?.window?.decorView)
    }

    /** Runs the app for the given seconds, or until done holds. */
    private fun runFor(seconds: Long, onStep: () -> Unit, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000
        Fire.waitFor(seconds + 1) {
            onStep()
            done() || System.currentTimeMillis() >= end
        }
    }

    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun tap(activity: Activity, step: String) {
        val dialog = shownDialog()
        if (step == "back") {
            // The key goes to the window on top, as a finger's touch does
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action ->
                KeyEvent(action, KeyEvent.KEYCODE_BACK).let { dialog?.dispatchKeyEvent(it) ?: activity.dispatchKeyEvent(it) }
            }
            return
        }
        val roots = listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
        if (step.startsWith("type=")) {
            (find(activity, roots, step.drop(5).substringBefore(":"), 0) as TextView).text = step.substringAfter(":")
            return
        }
        val name = step.substringBefore("@")
        val view = find(activity, roots, name.substringBefore(":"), name.substringAfter(":", "0").toInt())
        val (x, y) = step.substringAfter("@", "0.5/0.5").split("/").map { it.toFloat() }
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        // A finger's touch, down then up, through the window the view is in: whatever is on top there gets it
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action,
                location[0] + view.width * x, location[1] + view.height * y, 0)
            if (dialog != null && view.rootView == roots[0]) dialog.dispatchTouchEvent(event) else activity.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun find(activity: Activity, roots: List<View>, key: String, index: Int): View {
        val id = activity.resources.getIdentifier(key, "id", activity.packageName)
        return roots.flatMap { views(it) }.filter {
            it.isShown && if (key.startsWith("text=")) (it as? TextView)?.text?.toString() == key.drop(5) else it.id == id
        }[index]
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) =
        views(view).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    private fun save(screen: View, dialog: View?) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        screen.draw(canvas)
        dialog?.let {
            canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
            it.draw(canvas)
        }
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }
}
