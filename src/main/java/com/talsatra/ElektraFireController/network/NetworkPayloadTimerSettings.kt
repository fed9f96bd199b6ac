/*
 * Copies one TimerScheduleItem to and from a Gson-mapped schedule entry, storing its user profile
 * as the enum ordinal.
 */
package com.talsatra.ElektraFireController.network

import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import com.talsatra.ElektraFireController.ui.UserProfile
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NetworkPayloadTimerSettings constructor(item: TimerScheduleItem) : Serializable {

    @SerializedName("pd")
    var dayOfWeek: Int

    @SerializedName("ps")
    var startTime: Int

    @SerializedName("pe")
    var endTime: Int

    @SerializedName("pt")
    var targetTemperature: Int

    @SerializedName("pp")
    var profileMode: Int

    init {
        dayOfWeek = item.dayOfWeek
        startTime = item.startTime
        endTime = item.endTime
        targetTemperature = item.targetTemperature
        profileMode = item.userProfile.ordinal
    }

    /**
     * Any profileMode above USER_PROFILE_4's ordinal becomes PRESET_PROFILE, so 7 and 9 decode
     * alike. Values from 0 up to that ordinal index UserProfile directly, and a negative value
     * throws.
     */
    fun toSettings() : TimerScheduleItem {
        return TimerScheduleItem(dayOfWeek = dayOfWeek, startTime = startTime, endTime = endTime, targetTemperature = targetTemperature,
            userProfile = if (profileMode > UserProfile.USER_PROFILE_4.ordinal)
                UserProfile.PRESET_PROFILE
            else
                UserProfile.values()[profileMode]
        )
    }
}
