package com.talsatra.ElektraFireController.ui

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.Fire
import com.talsatra.ElektraFireController.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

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
        activity.findViewById<View>(R.id.menuFireSettingsButton)!!.performClick()
        Fire.waitFor { activity.findViewById<View>(R.id.wifiSetupRow) != null }
        activity.findViewById<View>(R.id.wifiSetupRow)!!.performClick()
        Fire.waitFor { activity.findViewById<View>(R.id.availableWifiList) != null }

        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        val list = activity.findViewById<ListView>(R.id.availableWifiList)!!
        Fire.waitFor { list.childCount > 0 }
        assertEquals(1, list.adapter.count)
        list.performItemClick(list.getChildAt(0), 0, 0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.textPassword)!!.setText("Secret123")

        val sent = DatagramSocket(null).use { socket ->
            socket.reuseAddress = true
            socket.soTimeout = 5000
            socket.bind(InetSocketAddress("127.0.0.1", 13371))
            dialog.findViewById<View>(R.id.okButton)!!.performClick()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            Fire.waitFor { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
            generateSequence { DatagramPacket(ByteArray(2048), 2048).also { socket.receive(it) } }
                .filter { it.data[4] == 2.toByte() }.take(2)
                .map { p -> String(p.data, 8, 32).trimEnd('\u0000') + " " +
                    String(ByteArray(64) { (p.data[40 + it].toInt().inv()).toByte() }).trimEnd('\u0000') }
                .toList()
        }
        assertEquals(listOf("Home Secret123", "Home Secret123"), sent)

        Fire.send(Fire.STATE.replace("\"rt\":1950", "\"rt\":2000"))
        Fire.waitFor { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.navigation_main_screen }
        assertEquals(activity.getString(R.string.efire_connection_success), ShadowToast.getTextOfLatestToast())
    }
}
