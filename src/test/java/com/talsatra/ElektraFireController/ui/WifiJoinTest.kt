/*
 * Checks the Wi-Fi join flow: picking a scanned network sends its name and password to the fire as
 * UDP packets, and the app then waits for the fire to appear on that network. wifiList walks from
 * the main screen to the Wi-Fi page and sends the scan-results broadcast. networkChanges binds a
 * local UDP socket before running an action and collects the network-change packets sent to it.
 * The tests read packet bytes by fixed offsets, so they depend on the packet layout checked at the
 * assertions.
 */
package com.talsatra.ElektraFireController.ui

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.Fire
import com.talsatra.ElektraFireController.MainActivity
import com.talsatra.ElektraFireController.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.time.Duration

/** Goes from the main screen to the Wi-Fi page and waits for the scan's networks to be listed. */
private fun MainActivity.wifiList(): ListView {
    findViewById<View>(R.id.menuFireSettingsButton)!!.performClick()
    Fire.waitFor { findViewById<View>(R.id.wifiSetupRow) != null }
    findViewById<View>(R.id.wifiSetupRow)!!.performClick()
    Fire.waitFor { findViewById<View>(R.id.availableWifiList) != null }
    // The broadcast is sent once the list view exists, so the results set on the shadow
    // WifiManager reach the list.
    application.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    val list = findViewById<ListView>(R.id.availableWifiList)!!
    Fire.waitFor { list.childCount > 0 }
    return list
}

/** The first [count] network-change packets that the app sends to the fire while the action runs. */
private fun networkChanges(count: Int, action: () -> Unit): List<DatagramPacket> = DatagramSocket(null).use { socket ->
    socket.reuseAddress = true
    // Each receive waits at most 5 s, so if fewer than count matching packets arrive, the test
    // ends with a timeout instead of hanging.
    socket.soTimeout = 5000
    socket.bind(InetSocketAddress("127.0.0.1", 13371))
    // The action runs only after bind, so no packet sent during it is missed.
    action()
    // Packets whose byte at offset 4 is 2 are kept, and the rest are read and dropped until count
    // have been collected.
    generateSequence { DatagramPacket(ByteArray(2048), 2048).also { socket.receive(it) } }
        .filter { it.data[4] == 2.toByte() }.take(count).toList()
}

@RunWith(RobolectricTestRunner::class)
class WifiJoinTest {
    @Test
    fun securedNetworkIsSentToTheFireAndJoined() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(
            ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -70, 2412),
            ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2412)))
        val activity = Fire.launch()
        val list = activity.wifiList()
        // Both scan results share the name Home and one row is expected, so the list holds one
        // entry per name.
        assertEquals(1, list.adapter.count)
        list.performItemClick(list.getChildAt(0), 0, 0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.textPassword)!!.setText("Secret123")

        // The name is read from the 32 bytes at offset 8 and the password from the 64 bytes at
        // offset 40, after inverting each byte and trimming trailing zero bytes. Both packets are
        // expected to carry the same pair.
        val sent = networkChanges(2) {
            dialog.findViewById<View>(R.id.okButton)!!.performClick()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            // The wait inside the action keeps the socket open until the app has registered a
            // network callback.
            Fire.waitFor { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        }.map { p -> String(p.data, 8, 32).trimEnd('\u0000') + " " +
            String(ByteArray(64) { (p.data[40 + it].toInt().inv()).toByte() }).trimEnd('\u0000') }
        assertEquals(listOf("Home Secret123", "Home Secret123"), sent)

        // The changed rt makes this reply differ from the launch state, and its arrival brings the
        // main screen with the success toast.
        Fire.send(Fire.STATE.replace("\"rt\":1950", "\"rt\":2000"))
        val nav = activity.findNavController(R.id.nav_host_fragment)
        Fire.waitFor { nav.currentDestination?.id == R.id.navigation_main_screen }
        assertEquals(activity.getString(R.string.efire_connection_success), ShadowToast.getTextOfLatestToast())

        // Back from the main screen shows the Wi-Fi page again, and it stays
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling one second lets any pending navigation run, so finding the Wi-Fi page current
        // afterwards shows that it stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.navigation_wifi_settings, nav.currentDestination?.id)
    }

    @Test
    fun openNetworkGoesWithAnEmptyPasswordAndClosingTheAppEndsTheWait() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(
            ShadowScanResult.newInstance("Garden", "02:00:00:00:00:03", "[ESS]", -60, 2412)))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Fire.send()
        // Fire.send lets the app reach the main screen, which is where wifiList starts.
        Fire.waitFor { controller.get().findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.navigation_main_screen }
        val list = controller.get().wifiList()

        val sent = networkChanges(1) { list.performItemClick(list.getChildAt(0), 0, 0) }.single()
        // Header, type and length, the 32-byte SSID and 64-byte password the length gives, footer
        assertEquals(8 + 96 + 4, sent.length)
        // The footer sits right after the 8 header bytes and 96 data bytes, at offset 104.
        assertEquals(">>:$", String(sent.data, 104, 4))

        Fire.waitFor { shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.isNotEmpty() }
        // The activity is torn down while the app is still waiting for a network callback to
        // report the fire.
        controller.pause().stop().destroy()
        // Past the 50 s wait for the fire: the closed page reports nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51))
        // Only the fail text is ruled out, since the latest toast may be an earlier one or none at
        // all.
        assertNotEquals(app.getString(R.string.efire_connection_fail), ShadowToast.getTextOfLatestToast())
    }
}
