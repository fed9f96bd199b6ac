/*
 * Names the on/off switches whose states FireSettings keeps in switchSetting.
 */
package com.talsatra.ElektraFireController.settings

/**
 * Defines the supported switch types.
 */
enum class SwitchType {
    FIRE_TIMER,
    FIRE,
    FAN,
    LAMP,
    AUDIO,
}
