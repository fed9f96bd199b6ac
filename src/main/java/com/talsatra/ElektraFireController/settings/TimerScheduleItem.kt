/*
 * Describes one timer slot: a day, start and end times in minutes since midnight, a target
 * temperature and a user profile. Items can be cloned through Java serialization, or have their
 * editable fields overwritten from another item while keeping their own uuid. The companion splits
 * minute counts into hours and minutes, joins them back, and formats them for 12-hour or 24-hour
 * display.
 */
package com.talsatra.ElektraFireController.settings

import com.talsatra.ElektraFireController.ui.UserProfile
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.UUID

/**
 * A single timer schedule entry.
 */
class TimerScheduleItem(
    val uuid: UUID = UUID.randomUUID(),
    var dayOfWeek: Int,         // The day of the week.
    var startTime: Int,         // The time in minutes starting at the beginning of the day (i.e. 1am = 60, 2pm = 840, midnight = 1440)
    var endTime: Int,           // The time in minutes starting at the beginning of the day (i.e. 1am = 60, 2pm = 840, midnight = 1440)
    var targetTemperature: Int, // The target temperature.
    var userProfile: UserProfile) : Serializable {

    /**
     * Generates a deep copy of this object.
     */
    fun deepCopy(): TimerScheduleItem {
        // Writes this item to an in-memory byte stream and reads it back. This works only if every
        // field, including userProfile, is serializable, and the clone keeps the same uuid.
        val bos = ByteArrayOutputStream()
        val out = ObjectOutputStream(bos)
        out.writeObject(this)
        out.close()

        val bis = ByteArrayInputStream(bos.toByteArray())
        val obis = ObjectInputStream(bis)
        return obis.readObject() as TimerScheduleItem
    }

    /**
     * Copies the fields from the supplied timer settings object into this timer settings object.
     */
    fun copy(item: TimerScheduleItem) {
        // The uuid is not copied, so this item keeps its identity while taking the other item's
        // values.
        dayOfWeek = item.dayOfWeek
        startTime = item.startTime
        endTime = item.endTime
        targetTemperature = item.targetTemperature
        userProfile = item.userProfile
    }

    companion object {
        const val MIN_TIME = 0
        const val MAX_TIME = 24 * 60

        /**
         * Returns the hours and minutes from a time value specified in minutes.
         *
         * For example to represent 2am specify 120.
         *
         * @param value The time in minutes.
         *
         * @return an integer pair containing the hours and minutes.
         */
        fun timeFromValue(value: Int): Pair<Int, Int> {
            // For example, 870 gives (14, 30) and 1440 gives (24, 0).
            return Pair(value / 60, value % 60)
        }

        /**
         * Returns a time value from the hours and minutes.
         */
        fun valueFromTime(hours: Int, minutes: Int): Int {
            return (hours * 60) + minutes
        }

        /**
         * Formats the specified time according to the specified clock mode.
         */
        fun formatTime(value: Int, mode: ClockMode?): String {
            var hoursAndMinutes = timeFromValue(value)
            val text = String.format("%02d:%02d", hoursAndMinutes.first, hoursAndMinutes.second)
            // A null mode is formatted as 12-hour.
            return when (mode ?: ClockMode.TWELVE_HOUR) {
                // Parses the 24-hour text and reformats it in the default locale. For example, 840
                // gives 02:00 PM, and 1440 parses leniently as 00:00 of the next day, giving 12:00
                // AM.
                ClockMode.TWELVE_HOUR -> SimpleDateFormat("hh:mm a").format(SimpleDateFormat("HH:mm").parse(text)!!)
                ClockMode.TWENTY_FOUR_HOUR -> text
            }
        }
    }
}
