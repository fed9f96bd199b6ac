package com.talsatra.ElektraFireController

import android.os.Looper
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.network.PacketFactory
import com.talsatra.ElektraFireController.network.addInt2
import com.talsatra.ElektraFireController.network.addInt4
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Plays the fire's part in tests: its JSON state packets, sent to the app on loopback. */
object Fire {
    const val STATE = """{"ack":0,"src":1,"v":1,"pr":0,"tf":0,"ow":0,"ck":1,"pw":1,"tt":2100,"rt":1950,"ht":0,"hm":30,"h":1,"el":0,"au":0,"fn":0,"sched":[],"profs":[]}"""

    fun send(json: String = STATE, to: String = "127.0.0.1") {
        val body = json.toByteArray()
        val message = mutableListOf<Byte>()
        message.addAll(PacketFactory.HEADER)
        message.addInt2(1)
        message.addInt2(body.size + 8)
        message.addInt4(json.hashCode())
        message.addInt2(1)
        message.addInt2(0)
        message.addAll(body.toList())
        message.addAll(PacketFactory.FOOTER)
        DatagramSocket().use {
            it.send(DatagramPacket(message.toByteArray(), message.size, InetAddress.getByName(to), 13371))
        }
    }

    /** Starts the app and takes it to the main screen with the fire's state. */
    fun launch(json: String = STATE): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        send(json)
        waitFor { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.navigation_main_screen }
        return activity
    }

    /** The JSON of the first settings packet the app sends to the fire while the action runs. */
    fun receive(action: () -> Unit): String = DatagramSocket(null).use { socket ->
        // Bound to 127.0.0.1 itself, it takes the datagrams sent there from the app's wildcard socket
        socket.reuseAddress = true
        socket.bind(InetSocketAddress("127.0.0.1", 13371))
        socket.soTimeout = 20
        action()
        val packet = DatagramPacket(ByteArray(1400), 1400)
        waitFor {
            runCatching { socket.receive(packet) }.isSuccess && packet.data[4].toInt() == 1 && packet.length > 20
        }
        String(packet.data, 16, packet.length - 20)
    }

    /** The fire's answer to a settings packet: the settings it was sent, acknowledged, less the app's firmware versions. */
    fun answer(json: String) = send(json.replace("\"ack\":0,\"src\":0", "\"ack\":1,\"src\":1").replace("\"hv\":0,\"wv\":0,", ""))

    /** Runs the main looper in step with real time until the condition holds. */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
