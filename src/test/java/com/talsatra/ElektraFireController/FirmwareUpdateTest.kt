/*
 * Tests the wireless firmware update that the test expects the app to start when the fire's state
 * carries OLD_WIRELESS_VERSION after "v":1. One test plays the fire on loopback, acknowledging
 * each firmware packet and recording the indexes and progress texts it sees. The other leaves the
 * update unanswered and reads the error in the last platform AlertDialog that Robolectric showed.
 */
package com.talsatra.ElektraFireController

import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import com.talsatra.ElektraFireController.network.PacketFactory
import com.talsatra.ElektraFireController.network.addInt2
import com.talsatra.ElektraFireController.network.addInt4
import com.talsatra.ElektraFireController.network.littleEndianIntAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

private const val OLD_WIRELESS_VERSION = """"hv":1,"wv":0,"""

private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    @Test
    fun wirelessFirmwareGoesOutPacketByPacketUntilTheLastIsAcknowledged() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val indexes = mutableListOf<Int>()
        val progress = mutableListOf<String>()
        DatagramSocket(null).use { fire ->
            fire.reuseAddress = true
            fire.bind(InetSocketAddress("127.0.0.1", 13371))
            fire.soTimeout = 20
            Fire.send(Fire.STATE.replace("\"v\":1,", "\"v\":1,$OLD_WIRELESS_VERSION"), to = "127.0.0.2")
            val packet = DatagramPacket(ByteArray(1400), 1400)
            Fire.waitFor {
                // Byte 4 is the packet type: 5 here, 1 for settings in Fire.receive. Count and
                // index follow the 4-byte header, type, length and a 4-byte field, at offsets 12
                // and 14.
                if (runCatching { fire.receive(packet) }.isSuccess && packet.data[4].toInt() == 5) {
                    val count = packet.data.littleEndianIntAt(12)
                    val index = packet.data.littleEndianIntAt(14)
                    if (indexes.lastOrNull() != index) indexes.add(index)
                    val ack = mutableListOf<Byte>()
                    ack.addAll(PacketFactory.HEADER)
                    ack.addInt2(5)
                    // The length counts the bytes after it, up to the footer: 4 + 2 + 2 + 4 = 12,
                    // as body.size + 8 does in Fire.send.
                    ack.addInt2(12)
                    ack.addInt4(1)
                    ack.addInt2(count)
                    // The ack echoes the count and answers with index + 1, so the acks for four
                    // packets carry 1 to 4.
                    ack.addInt2(index + 1)
                    ack.addInt4(0)
                    ack.addAll(PacketFactory.FOOTER)
                    fire.send(DatagramPacket(ack.toByteArray(), ack.size, InetAddress.getByName("127.0.0.2"), 13371))
                }
                ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { progress.add(it.message()) }
                indexes.size == 4 && !ShadowAlertDialog.getLatestAlertDialog().isShowing
            }
        }
        assertEquals(listOf(0, 1, 2, 3), indexes)
        // The percentage rises (LiveData may merge quick steps); the dialog closed at 100 %
        val rising = listOf(0, 25, 50, 75).map { EFireApplication.context.getString(R.string.firmware_update_progress, it) }
        // progress.distinct() must hold only rising texts, in rising order, so a fall or an
        // unknown text fails this.
        assertEquals(rising.filter { it in progress }, progress.distinct())
        assertTrue(progress.isNotEmpty())
    }
}

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateErrorTest {
    @Test
    fun unansweredUpdateEndsWithAnError() {
        Fire.launch(Fire.STATE.replace("\"v\":1,", "\"v\":1,$OLD_WIRELESS_VERSION"))
        // Nothing answers the firmware packets. 101 s of looper clock pass without real waiting,
        // and then the last dialog must hold the no-response text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Did not receive response from stove.", dialog.message())
    }
}
