/*
 * Maps user profiles and preset fire modes onto one shared set of profile constants; user profiles
 * can map to null.
 */
package com.talsatra.ElektraFireController.network

import com.talsatra.ElektraFireController.settings.PresetFireMode
import com.talsatra.ElektraFireController.ui.UserProfile

enum class Profile {
    USER_PROFILE_1,
    USER_PROFILE_2,
    USER_PROFILE_3,
    USER_PROFILE_4,
    WOOD_BURNING,
    RED_SKY_WOOD,
    BLUE_ICE_WOOD;

    /**
     * Only the four numbered user profiles map; any other UserProfile gives null. Both from
     * functions are members, so they need a Profile instance to call.
     */
    fun from(userProfile: UserProfile): Profile? {
        return when (userProfile) {
            UserProfile.USER_PROFILE_1 -> USER_PROFILE_1
            UserProfile.USER_PROFILE_2 -> USER_PROFILE_2
            UserProfile.USER_PROFILE_3 -> USER_PROFILE_3
            UserProfile.USER_PROFILE_4 -> USER_PROFILE_4
            else -> null
        }
    }

    /**
     * With no else branch, this when must cover every PresetFireMode value to compile.
     */
    fun from(presetFireMode: PresetFireMode): Profile {
        return when (presetFireMode) {
            PresetFireMode.WOOD_BURNING -> WOOD_BURNING
            PresetFireMode.RED_SKY_WOOD -> RED_SKY_WOOD
            PresetFireMode.BLUE_ICE_WOOD -> BLUE_ICE_WOOD
        }
    }
}
