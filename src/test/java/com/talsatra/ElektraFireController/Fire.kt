package com.talsatra.ElektraFireController

import android.os.Looper
import com.talsatra.ElektraFireController.network.PacketFactory
import com.talsatra.ElektraFireController.network.addInt2
import com.talsatra.ElektraFireController.network.addInt4
import org.robolectric.Shadows.shadowOf
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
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
