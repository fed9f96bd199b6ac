/*
 * Links each app menu entry to the id of the navigation destination it opens; currentMenuItem
 * holds one of these values.
 */
package com.talsatra.ElektraFireController.ui

import androidx.annotation.IdRes

import com.talsatra.ElektraFireController.R

enum class MenuItem(@IdRes val fragmentId: Int) {
    MAIN(R.id.navigation_main_screen),
    USER_PROFILES(R.id.navigation_user_profiles),
    TIMER_SETTINGS(R.id.navigation_schedule_listing),
    FIRE_SETTINGS(R.id.navigation_fire_settings)
}
