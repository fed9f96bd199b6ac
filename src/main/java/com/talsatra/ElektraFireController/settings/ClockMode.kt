/*
 * Lists the two clock display modes, each with a string resource for its label.
 */
package com.talsatra.ElektraFireController.settings

import androidx.annotation.StringRes
import com.talsatra.ElektraFireController.R

enum class ClockMode(@StringRes val labelResId: Int) {
    TWELVE_HOUR(R.string.twelve_hour),
    TWENTY_FOUR_HOUR(R.string.twenty_hour_hour),
}
