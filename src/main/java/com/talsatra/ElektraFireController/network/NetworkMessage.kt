/*
 * Parses a "power: <value>" string; power becomes true only for "true", ignoring case, and
 * otherwise false.
 */
package com.talsatra.ElektraFireController.network

class NetworkMessage(message: String) {
    var targetTemperature: Int? = null
    var power: Boolean? = null

    init {
        if (message.startsWith("power: ")) {
            power = message.substringAfter("power: ").toBoolean()
        }
    }
}
