/*
 * Enumerates the preset flame modes with their label and icon resources, and steps through them
 * cyclically in declaration order.
 */
package com.talsatra.ElektraFireController.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talsatra.ElektraFireController.R

/**
 * Defines the various fire modes.
 */
enum class PresetFireMode(@StringRes val labelResId: Int, @DrawableRes val iconResId: Int) {
    WOOD_BURNING(R.string.wood_burning, R.drawable.preset_wood_burning),
    RED_SKY_WOOD(R.string.red_sky_wood, R.drawable.preset_red_sky_wood),
    BLUE_ICE_WOOD(R.string.blue_ice_wood, R.drawable.preset_blue_ice_wood),
    ;

    /**
     * Returns the previous fire mode or, if this is the first, the last mode.
     */
    val previous: PresetFireMode
        get() {
            // For the first mode, ordinal 0, index becomes the size 3, so the next line picks
            // values()[2], BLUE_ICE_WOOD. Otherwise index equals the ordinal and one is
            // subtracted.
            val index = if (ordinal - 1 < 0) values().size else ordinal
            return values()[index - 1]
        }

    /**
     * Returns the next fire mode or, if this is the last, the first mode.
     */
    val next: PresetFireMode
        get() {
            // BLUE_ICE_WOOD, ordinal 2, wraps to index 0, which is WOOD_BURNING.
            val index = if (ordinal + 1 >= values().size) 0 else ordinal + 1
            return values()[index]
        }
}
