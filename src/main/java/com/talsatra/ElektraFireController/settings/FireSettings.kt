/*
 * Holds one snapshot of a fire's state and configuration as plain mutable fields, each starting at
 * a default until it is filled in.
 */
package com.talsatra.ElektraFireController.settings

import com.talsatra.ElektraFireController.ui.UserProfile

class FireSettings() {
    var version: Int = 0
    var fireTimer: Int = 0
    var userProfile: UserProfile = UserProfile.USER_PROFILE_1
    var temperatureScale: TemperatureScale = TemperatureScale.CENTIGRADE
    var clockMode: ClockMode = ClockMode.TWENTY_FOUR_HOUR
    var powerOn: Boolean = false
    var targetTemperature: Int = 0
    var roomTemperature: Int = 0
    var presetMode:PresetFireMode = PresetFireMode.WOOD_BURNING
    var openWindowFunction: Boolean = false
    /**
     * Starts empty, so a switch with no entry has no stored state; the map itself is a val and is
     * never replaced.
     */
    val switchSetting: MutableMap<SwitchType, Boolean> = mutableMapOf()
    var profiles: MutableList<UserProfileDetails> = mutableListOf()
    var timerSettings: MutableList<TimerScheduleItem> = mutableListOf()
}
