/*
 * Lists the two temperature scales, gives each a label resource and a degree symbol through
 * toString, and converts values between them.
 */
package com.talsatra.ElektraFireController.settings

import androidx.annotation.StringRes
import com.talsatra.ElektraFireController.R

enum class TemperatureScale(@StringRes val labelResId: Int) {
    FAHRENHEIT(R.string.fahrenheit),
    CENTIGRADE(R.string.centigrade),
    ;

    override fun toString(): String {
        return when (this) {
            FAHRENHEIT -> "°F"
            CENTIGRADE -> "°C"
        }
    }

    companion object {
        fun toFahrenheit(centigradeValue:Double): Double {
            // For example, 20 becomes 20 * 9 / 5 + 32 = 68.
            return ((centigradeValue * 9) / 5) + 32
        }

        fun toCentigrade(fahrenheitValue:Double): Double {
            // For example, 68 gives (68 - 32) * 5 / 9.0 = 20.
            return ((fahrenheitValue - 32) * 5) / 9.0
        }
    }
}
