/*
 * Builds the navigation action from the schedule summary screen to the details screen, carrying
 * two int bounds and a TimerScheduleItem. The outer constructor and the action class are private,
 * so actionScheduleDetails is the only way to create one. Its bundle uses the same keys that
 * TimerSettingsDetailsFragmentArgs reads back.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import java.io.Serializable

class TimerSettingsSummaryFragmentDirections private constructor() {
    private data class ActionScheduleDetails(
        val minValue: Int,
        val maxValue: Int,
        val scheduleItem: TimerScheduleItem,
    ) : NavDirections {
        /**
         * The id that NavController resolves against the navigation graph to find the destination.
         */
        override val actionId: Int = R.id.action_schedule_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("minValue", this.minValue)
                result.putInt("maxValue", this.maxValue)
                if (Parcelable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
                    result.putParcelable("scheduleItem",
                        this.scheduleItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
                    result.putSerializable("scheduleItem",
                        this.scheduleItem as Serializable)
                } else {
                    throw UnsupportedOperationException(TimerScheduleItem::class.java.name
                            +" must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionScheduleDetails(
            minValue: Int,
            maxValue: Int,
            scheduleItem: TimerScheduleItem,
        ): NavDirections = ActionScheduleDetails(minValue, maxValue, scheduleItem)
    }
}
