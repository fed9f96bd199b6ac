/*
 * Builds up to six list rows from Wi-Fi scan results and marks the row whose SSID matches the
 * network the device is connected to.
 */
package com.talsatra.ElektraFireController.ui.adapter

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.talsatra.ElektraFireController.R

/**
 * Adapter for the list of scanned Wi-Fi SSIDs.
 */
class WifiListAdapter(private val context: Context, private val scanWifiResult:  ArrayList<ScanResult>, private val wifiManager: WifiManager) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call; convertView is not reused.
        return LayoutInflater.from(context).inflate(R.layout.wifi_list_item, parent, false).apply {
            val contentContainer = findViewById<View>(R.id.contentContainer)!!
            val intercept = findViewById<View>(R.id.clickAbsorber)!!
            val wifiLabelText = contentContainer.findViewById<TextView>(R.id.ssidLabel)!!
            val wifiCheckButton = contentContainer.findViewById<ImageView>(R.id.checkIcon)!!
            wifiLabelText.text = scanWifiResult[position].SSID
            wifiCheckButton.run {
                val ssidName = scanWifiResult[position].SSID
                // The connected SSID is reported inside double quotes, so they are stripped before
                // comparing: "Home" becomes Home and matches a scan result named Home.
                val currentConnectedSsid = wifiManager.connectionInfo.ssid.replace("\"", "")
                val isConnected = ssidName == currentConnectedSsid
                // The check icon is only ever made visible here, so on other rows it keeps its
                // visibility from the layout.
                if (isConnected) {
                    visibility = View.VISIBLE
                }
                // The click absorber is shown on the connected row and removed from the others.
                intercept.visibility = if (isConnected) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns the position itself, not the ScanResult.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // Caps the rows at six: ten results show six rows, and four results show four.
        return if (scanWifiResult.size < 6) {
            scanWifiResult.size
        } else {
            6
        }
    }

}
