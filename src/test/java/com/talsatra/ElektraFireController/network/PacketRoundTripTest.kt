/*
 * Checks that a fully populated FireSettings comes back intact after
 * PacketFactory.generateJsonPackets and ControllerPacketManager.parsePacket. The settings are made
 * large enough to need more than two packets. Each packet is fed in order to one manager instance,
 * whose listener turns the payload it is handed back into settings. One Gson instance with the
 * enum and Boolean adapters serves both sides, so any field the adapters write must read back to
 * the same value.
 */
package com.talsatra.ElektraFireController.network

import com.google.gson.GsonBuilder
import com.talsatra.ElektraFireController.network.adapter.BooleanAdapter
import com.talsatra.ElektraFireController.network.adapter.ClockModeAdapter
import com.talsatra.ElektraFireController.network.adapter.TemperatureScaleAdapter
import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.FireSettings
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.settings.SwitchType
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import com.talsatra.ElektraFireController.settings.UserProfileDetails
import com.talsatra.ElektraFireController.ui.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PacketRoundTripTest {
    /**
     * Both the generator and the parser take this instance, so a change to any registered adapter
     * is checked in both directions.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(TemperatureScale::class.java, TemperatureScaleAdapter())
        .registerTypeAdapter(ClockMode::class.java, ClockModeAdapter())
        .registerTypeAdapter(Boolean::class.java, BooleanAdapter())
        .create()

    @Test
    fun settingsSurviveJsonPacketsOverSeveralPackets() {
        val sent = FireSettings().apply {
            version = 7
            userProfile = UserProfile.USER_PROFILE_3
            temperatureScale = TemperatureScale.FAHRENHEIT
            clockMode = ClockMode.TWELVE_HOUR
            powerOn = true
            targetTemperature = 2150
            fireTimer = 45
            switchSetting[SwitchType.FAN] = true
            switchSetting[SwitchType.AUDIO] = true
            // Each profile's colour differs by its index, 0xFF8000 to 0xFF8003, so swapped or lost
            // profiles fail the comparison at the end.
            profiles = MutableList(4) { i ->
                UserProfileDetails().apply { setting[SettingType.REAR_FLAME_COLOUR] = 0xFF8000L + i }
            }
            // Forty distinct schedule items make the JSON long enough to split. For example, i =
            // 39 gives day 4, start 2340, end 2370 and temperature 2039, so a lost or reordered
            // item changes the compared lists.
            timerSettings = MutableList(40) { i ->
                TimerScheduleItem(dayOfWeek = i % 7, startTime = i * 60, endTime = i * 60 + 30,
                    targetTemperature = 2000 + i, userProfile = UserProfile.USER_PROFILE_2)
            }
        }

        // 1234 is the package id, and the listener checks that it comes back unchanged with every
        // delivered payload.
        val packets = PacketFactory.generateJsonPackets(gson, sent, 1234)
        assertTrue(packets.size > 2)

        // Holds the last settings the listener converted. It stays null if no packet completed a
        // payload, which makes the !! below fail the test.
        var received: FireSettings? = null
        val manager = ControllerPacketManager(gson)
        packets.forEach {
            // copyOf(1400) pads each packet with zero bytes, so the parser sees trailing zeros
            // past the real end of the packet.
            manager.parsePacket(it!!.copyOf(1400), object : ControllerPacketManager.PacketListener {
                override fun onNewPacket(data: NetworkPayload, receivedPackageId: Int) {
                    assertEquals(1234, receivedPackageId)
                    received = data.toSettings()
                }

                override fun onNewFirmwareAck(acknowledgement: NetworkFirmwareMessage) {}
            })
        }

        val got = received!!
        assertEquals(7, got.version)
        assertEquals(UserProfile.USER_PROFILE_3, got.userProfile)
        assertEquals(TemperatureScale.FAHRENHEIT, got.temperatureScale)
        assertEquals(ClockMode.TWELVE_HOUR, got.clockMode)
        assertTrue(got.powerOn)
        assertEquals(2150, got.targetTemperature)
        assertEquals(45, got.fireTimer)
        assertEquals(true, got.switchSetting[SwitchType.FAN])
        // LAMP was never set, so this checks that an untouched switch reads back as false rather
        // than null.
        assertEquals(false, got.switchSetting[SwitchType.LAMP])
        assertEquals(sent.profiles.map { it.setting }, got.profiles.map { it.setting })
        assertEquals(sent.timerSettings.map { listOf(it.dayOfWeek, it.startTime, it.endTime, it.targetTemperature) },
            got.timerSettings.map { listOf(it.dayOfWeek, it.startTime, it.endTime, it.targetTemperature) })
    }
}
