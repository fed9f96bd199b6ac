/*
 * Scans the device's non-loopback network interfaces in enumeration order and returns the first
 * matching address as text, or null when none is found.
 */
package com.talsatra.ElektraFireController.network

import java.net.NetworkInterface

class WifiUtils {
    companion object {
        fun getBroadcastIpAddress(): String? {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    if (networkInterface.isLoopback) continue
                    for (address in networkInterface.interfaceAddresses) {
                        val broadcast = address.broadcast ?: continue
                        return broadcast.hostAddress
                    }
                }
            }
            return null
        }

        fun getIpAddress(): String? {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    if (networkInterface.isLoopback) continue
                    for (address in networkInterface.interfaceAddresses) {
                        val ip = address.address?.hostAddress
                        // Only IPv4 addresses (no ':')
                        ip?.let {
                            if (it.indexOf(':') <= 0) {
                                return it
                            }
                        }
                    }
                }
            }
            return null
        }
    }
}
