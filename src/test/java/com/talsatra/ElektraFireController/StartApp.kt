package com.talsatra.ElektraFireController

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The host's part of the README's start command, not a test: Android's start of the app under
 * Robolectric (EFireApplication, then MainActivity), its main looper run in real time for
 * start.seconds, then each of start.taps (view id names or text=Label, ":N" after either for the Nth
 * such view, or "back") clicked in turn with start.tapSeconds after each. At the end it prints the
 * screen that is up and its texts, and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val dots = linkedSetOf<String>()
        var shown: Int? = null
        var dialogShown = ""
        val onStep = {
            activity.findViewById<TextView>(R.id.loadingDotsView)?.let { dots.add("'${it.text}'") }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).joinToString(" | ") } ?: ""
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
        System.getProperty("start.taps", "").split(",").filter { it.isNotBlank() }.forEach {
            println("Tap: $it")
            tap(activity, it.trim())
            runFor(System.getProperty("start.tapSeconds", "4").toLong(), onStep)
        }

        println("Screen: ${activity.resources.getResourceEntryName(navController.currentDestination!!.id)}")
        println("Texts: ${texts(activity.window.decorView).joinToString(" | ")}")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.let { println("Dialog: ${texts(it.window!!.decorView).joinToString(" | ")}") }
        ShadowToast.getTextOfLatestToast()?.let { println("Last toast: $it") }
        save(activity.window.decorView, dialog?.window?.decorView)
    }

    private fun runFor(seconds: Long, onStep: () -> Unit) {
        val end = System.currentTimeMillis() + seconds * 1000
        Fire.waitFor(seconds + 1) {
            onStep()
            System.currentTimeMillis() >= end
        }
    }

    private fun tap(activity: Activity, name: String) {
        if (name == "back") {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            return
        }
        val key = name.substringBefore(":")
        val id = activity.resources.getIdentifier(key, "id", activity.packageName)
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            activity.window.decorView)
        val views = roots.flatMap { views(it) }.filter {
            it.isShown && if (key.startsWith("text=")) (it as? TextView)?.text?.toString() == key.drop(5) else it.id == id
        }
        // A tap lands on the view or on the nearest one around it that listens for it
        var view = views[name.substringAfter(":", "0").toInt()]
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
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
