/*
 * Carries one user profile's six light and volume settings as Long fields under short JSON keys.
 * The fields are filled from a UserProfileDetails map, and toSettings turns them back into one.
 * NetworkPayload builds one of these per profile and uses profileId only to order them when
 * reading back.
 */
package com.talsatra.ElektraFireController.network

import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.settings.UserProfileDetails
import com.google.gson.annotations.SerializedName

class NetworkPayloadProfile constructor(profileId: Int, setting: UserProfileDetails) {

    @SerializedName("pid")
    val profileId: Int

    @SerializedName("pel")
    val exteriorSideLightsBrightness: Long

    @SerializedName("psr")
    val surroundLightsColour: Long

    @SerializedName("prf")
    val rearFlameColour: Long

    @SerializedName("pge")
    val glowingEmbersColour: Long

    @SerializedName("pdl")
    val downLightsColour: Long

    @SerializedName("pau")
    val audioVolume: Long

    init {
        this.profileId = profileId
        // Each of the six keys must be present and hold a Number. A missing key throws from !! and
        // any other type throws from the cast, so one bad entry stops the whole payload from being
        // built.
        this.exteriorSideLightsBrightness = (setting.setting[SettingType.EXTERIOR_LIGHT_BRIGHTNESS]!! as Number).toLong()
        this.surroundLightsColour = (setting.setting[SettingType.SURROUND_LIGHT_COLOUR]!! as Number).toLong()
        this.rearFlameColour = (setting.setting[SettingType.REAR_FLAME_COLOUR]!! as Number).toLong()
        this.glowingEmbersColour = (setting.setting[SettingType.GLOWING_EMBERS_COLOUR]!! as Number).toLong()
        this.downLightsColour = (setting.setting[SettingType.DOWN_LIGHT_FUEL_BED_COLOUR]!! as Number).toLong()
        this.audioVolume = (setting.setting[SettingType.VOLUME]!! as Number).toLong()
    }

    /**
     * Rebuilds only these six keys, each as a Long, so an Int 80 sent in comes back as 80L.
     * profileId is not stored, and any other key keeps whatever a fresh UserProfileDetails holds.
     */
    fun toSettings() : UserProfileDetails {
        val toReturn = UserProfileDetails()
        toReturn.setting[SettingType.EXTERIOR_LIGHT_BRIGHTNESS] = this.exteriorSideLightsBrightness
        toReturn.setting[SettingType.SURROUND_LIGHT_COLOUR] = this.surroundLightsColour
        toReturn.setting[SettingType.REAR_FLAME_COLOUR] = this.rearFlameColour
        toReturn.setting[SettingType.GLOWING_EMBERS_COLOUR] = this.glowingEmbersColour
        toReturn.setting[SettingType.DOWN_LIGHT_FUEL_BED_COLOUR] = this.downLightsColour
        toReturn.setting[SettingType.VOLUME] = this.audioVolume
        return toReturn
    }
}
