/*
 * Converts fire settings to and from a Gson-mapped packet whose short JSON keys come from the
 * @SerializedName annotations. The secondary constructor flattens a FireSettings into 0/1 flags,
 * one combined profile number and lists of nested timer and profile payloads. toSettings rebuilds
 * a FireSettings by calling toSettings on each nested item. ack, src, hv, wv and lt are never read
 * back by toSettings.
 */
package com.talsatra.ElektraFireController.network

import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.FireSettings
import com.talsatra.ElektraFireController.settings.PresetFireMode
import com.talsatra.ElektraFireController.settings.SwitchType
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.talsatra.ElektraFireController.settings.UserProfileDetails
import com.talsatra.ElektraFireController.ui.UserProfile
import com.google.gson.annotations.SerializedName

class NetworkPayload {

    /**
     * Left at 0 by the constructor and read by nothing here, so only a parsed packet carries a
     * real value.
     */
    @SerializedName("ack")
    var isAcknowledgement = 0

    @SerializedName("src")
    var packetSource = 0

    @SerializedName("v")
    var version = 0

    @SerializedName("hv")
    var heaterVersion: Int? = 0

    @SerializedName("wv")
    var wirelessVersion: Int? = 0

    @SerializedName("pr")
    var currentProfileId = 0

    /**
     * Like clockMode and the two lists, this is lateinit and read by toSettings, so toSettings
     * throws if a parsed packet never assigned one of them.
     */
    @SerializedName("tf")
    lateinit var temperatureScale: TemperatureScale

    @SerializedName("ow")
    var openWindowFunction = 0

    @SerializedName("ck")
    lateinit var clockMode: ClockMode

    @SerializedName("pw")
    var powerOn = 0

    @SerializedName("tt")
    var targetTemperature = 0

    @SerializedName("rt")
    var roomTemperature = 0

    @SerializedName("ht")
    var fireTimerOn = 0

    @SerializedName("hm")
    var fireTimer = 0

    @SerializedName("h")
    var fireOn = 0

    @SerializedName("el")
    var sideLampOn = 0

    @SerializedName("au")
    var audioOn = 0

    @SerializedName("fn")
    var fanOn = 0

    @SerializedName("lt")
    var internalLEDLightsOn = 0

    @SerializedName("sched")
    lateinit var timerSettings: List<NetworkPayloadTimerSettings>

    @SerializedName("profs")
    lateinit var profiles: List<NetworkPayloadProfile>

    constructor(settings: FireSettings) {
        version = settings.version
        heaterVersion = 0
        wirelessVersion = 0
        // Preset modes are numbered after the four user profiles
        currentProfileId = if (settings.userProfile === UserProfile.PRESET_PROFILE) settings.presetMode!!.ordinal + 4 else settings.userProfile.ordinal
        temperatureScale = settings.temperatureScale
        openWindowFunction = if (settings.openWindowFunction) 1 else 0
        clockMode = settings.clockMode
        powerOn = if (settings.powerOn) 1 else 0
        targetTemperature = settings.targetTemperature
        roomTemperature = settings.roomTemperature
        // A switch missing from the map compares as null and is sent as 0.
        fireTimerOn = if (settings.switchSetting[SwitchType.FIRE_TIMER] == true) 1 else 0
        fireTimer = settings.fireTimer
        fireOn = if (settings.switchSetting[SwitchType.FIRE] == true) 1 else 0
        sideLampOn = if (settings.switchSetting[SwitchType.LAMP] == true) 1 else 0
        audioOn = if (settings.switchSetting[SwitchType.AUDIO] == true) 1 else 0
        fanOn = if (settings.switchSetting[SwitchType.FAN] == true) 1 else 0
        // Always sent as 1, whatever the settings hold.
        internalLEDLightsOn = 1
        timerSettings = settings.timerSettings.map { NetworkPayloadTimerSettings(it) }.toMutableList()
        // The list position becomes the profile id, so the first profile is sent with pid 0.
        profiles = settings.profiles.mapIndexed { i, it -> NetworkPayloadProfile(i, it) }
    }

    fun toSettings(): FireSettings {
        val toReturn = FireSettings()
        toReturn.version = version
        // Ids below 4 pick a user profile by ordinal; otherwise the preset ordinal is the id minus
        // 4, so id 6 gives preset ordinal 2, and an id below 0 or past the last preset throws from
        // the array index.
        if (currentProfileId < 4) {
            toReturn.userProfile = UserProfile.values()[currentProfileId]
            // A user profile carries no preset on the wire, so presetMode is reset to
            // WOOD_BURNING.
            toReturn.presetMode = PresetFireMode.WOOD_BURNING
        } else {
            toReturn.userProfile = UserProfile.PRESET_PROFILE
            toReturn.presetMode = PresetFireMode.values()[currentProfileId - 4]
        }
        toReturn.temperatureScale = temperatureScale
        // Only exactly 1 means true; 2 or any other value decodes as false.
        toReturn.openWindowFunction = openWindowFunction == 1
        toReturn.clockMode = clockMode
        toReturn.powerOn = powerOn == 1
        toReturn.targetTemperature = targetTemperature
        toReturn.roomTemperature = roomTemperature
        toReturn.fireTimer = fireTimer
        toReturn.switchSetting[SwitchType.FIRE_TIMER] = fireTimerOn == 1
        toReturn.switchSetting[SwitchType.FIRE] = fireOn == 1
        toReturn.switchSetting[SwitchType.FAN] = fanOn == 1
        toReturn.switchSetting[SwitchType.LAMP] = sideLampOn == 1
        toReturn.switchSetting[SwitchType.AUDIO] = audioOn == 1
        // Ids only order the list and don't pick slots: pids 2 and 0 sort to [0, 2] and land at
        // indexes 0 and 1, and duplicate ids are both kept.
        toReturn.profiles = profiles.sortedBy { it.profileId }.map { it -> it.toSettings() }.toMutableList()
        // Pads with default UserProfileDetails until the list holds at least
        // USER_PROFILE_4.ordinal entries; a longer list is left as it is.
        for (i in 0 until UserProfile.USER_PROFILE_4.ordinal) {
            if (toReturn.profiles.size <= i) {
                toReturn.profiles.add(UserProfileDetails())
            }
        }
        toReturn.timerSettings = timerSettings.map { it.toSettings() }.toMutableList()
        return toReturn
    }
}
