/*
 * Keeps one numeric value per setting type for a user profile and exposes it to read and change.
 */
package com.talsatra.ElektraFireController.settings

/**
 * Contains the current settings related to a user profile.
 */
class UserProfileDetails {
    // The setting map which is a map of all the setting types and their current value.
    private val settingMap: MutableMap<SettingType, Long> = mutableMapOf<SettingType, Long>().also {
        // Every SettingType starts at 0, so lookups never miss, and the insertion order follows
        // the declaration order.
        SettingType.values().forEach { setting ->
            it[setting] = 0
        }
    }

    // The setting map, in the declaration order of the setting types.
    val setting: MutableMap<SettingType, Long> get() = settingMap
}
