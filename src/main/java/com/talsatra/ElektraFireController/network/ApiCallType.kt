/*
 * Packet kinds; on the wire each is coded as ordinal + 1, and only the two firmware kinds count as
 * updates.
 */
package com.talsatra.ElektraFireController.network

enum class ApiCallType {
    JSON,
    NETWORK_CHANGE,
    HEATER_FIRMWARE,
    NEW_TIME,
    WIRELESS_CONTROLLER_FIRMWARE;

    fun isFirmwareUpdate(): Boolean {
        return listOf(HEATER_FIRMWARE, WIRELESS_CONTROLLER_FIRMWARE).contains(this)
    }
}
