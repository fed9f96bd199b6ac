/*
 * Enumerates the adjustable settings, each with an icon and a label resource. UserProfileDetails
 * keeps one value per entry, in this declaration order.
 */
package com.talsatra.ElektraFireController.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talsatra.ElektraFireController.R

/**
 * Defines the supported setting types.
 */
enum class SettingType(@DrawableRes val iconResId: Int, @StringRes val labelResId: Int) {
    EXTERIOR_LIGHT_BRIGHTNESS(R.drawable.lamp, R.string.exterior_side_lights),
    SURROUND_LIGHT_COLOUR(R.drawable.light, R.string.surrounding_lights),
    REAR_FLAME_COLOUR(R.drawable.flame_yellow, R.string.rear_flame),
    GLOWING_EMBERS_COLOUR(R.drawable.flame_red, R.string.glowing_embers),
    DOWN_LIGHT_FUEL_BED_COLOUR(R.drawable.down_lights_fuel_bed, R.string.down_lights_fuel_bed),
    /**
     * VOLUME passes 0 as its icon id, which is never a valid Android resource id.
     */
    VOLUME(0, R.string.volume),
}
