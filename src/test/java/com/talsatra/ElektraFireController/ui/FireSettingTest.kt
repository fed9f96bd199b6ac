package com.talsatra.ElektraFireController.ui

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.Fire
import com.talsatra.ElektraFireController.MainActivity
import com.talsatra.ElektraFireController.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FireSettingTest {
    @Test
    fun temperatureScaleIsSentAndTheReplyShowsOnTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        Fire.send()
        Fire.waitFor { navController.currentDestination?.id == R.id.navigation_main_screen }
        activity.findViewById<View>(R.id.menuFireSettingsButton)!!.performClick()
        Fire.waitFor { activity.findViewById<View>(R.id.temperatureScaleSelector) != null }

        val sent = DatagramSocket(null).use { socket ->
            socket.reuseAddress = true
            socket.soTimeout = 5000
            socket.bind(InetSocketAddress("127.0.0.1", 13371))
            activity.findViewById<View>(R.id.temperatureScaleSelector)!!.findViewById<View>(R.id.option1View)!!.performClick()
            generateSequence {
                DatagramPacket(ByteArray(2048), 2048).also { socket.receive(it) }.let { String(it.data, 0, it.length) }
            }.first { it.contains("\"tf\"") }
        }
        assertTrue(sent, sent.contains("\"tf\":1"))

        // The fire's answer to settings version 2, with a new room temperature to tell it apart.
        Fire.send(Fire.STATE.replace("\"ack\":0,\"src\":1,\"v\":1", "\"ack\":1,\"src\":1,\"v\":2")
            .replace("\"tf\":0", "\"tf\":1").replace("\"rt\":1950", "\"rt\":2000"))
        activity.findViewById<View>(R.id.menuMainScreenButton)!!.performClick()
        Fire.waitFor {
            activity.findViewById<View>(R.id.actualTemperatureView)
                ?.findViewById<TextView>(R.id.temperatureView)?.text.toString() == "68 °F"
        }
    }
}
