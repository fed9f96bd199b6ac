/*
 * Lists the four user profiles with their label and icon resources, plus PRESET_PROFILE for preset
 * modes. The ordinal indexes FireSettings.profiles, so the order of the entries matters.
 */
package com.talsatra.ElektraFireController.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.talsatra.ElektraFireController.R

enum class UserProfile(
    @StringRes val labelResId: Int,
    @DrawableRes val drawableId: Int
) {
    USER_PROFILE_1(R.string.user_profile_1, R.drawable.user_profile_1),
    USER_PROFILE_2(R.string.user_profile_2, R.drawable.user_profile_2),
    USER_PROFILE_3(R.string.user_profile_3, R.drawable.user_profile_3),
    USER_PROFILE_4(R.string.user_profile_4, R.drawable.user_profile_4),
    /**
     * Both resource ids are 0, so this entry has no label or icon.
     */
    PRESET_PROFILE(0, 0) // when using preset modes
}
