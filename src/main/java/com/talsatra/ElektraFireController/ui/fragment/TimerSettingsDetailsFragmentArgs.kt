/*
 * Carries the arguments of the schedule details screen: two int bounds and a TimerScheduleItem,
 * written to and read from a Bundle or a SavedStateHandle under the keys "minValue", "maxValue"
 * and "scheduleItem". The writers choose Parcelable or Serializable storage for the item by
 * checking the class. The readers need all three keys and reject null values, so a caller must
 * supply every argument. The keys must match the bundle built by
 * TimerSettingsSummaryFragmentDirections.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import java.io.Serializable

/**
 * As a data class, two instances holding the same three values are equal, and copy() can change
 * one field while keeping the others.
 */
data class TimerSettingsDetailsFragmentArgs(
    val minValue: Int,
    val maxValue: Int,
    val scheduleItem: TimerScheduleItem,
) : NavArgs {
    /**
     * Each key string here must match what fromBundle reads; a mismatch surfaces there as a
     * missing required argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("minValue", this.minValue)
        result.putInt("maxValue", this.maxValue)
        // The Parcelable branch is tried first, so a type that implements both interfaces is
        // stored as Parcelable. The test is on the class, not the instance, so every call takes
        // the same branch.
        if (Parcelable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
            result.putParcelable("scheduleItem",
                this.scheduleItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
            result.putSerializable("scheduleItem",
                this.scheduleItem as Serializable)
        } else {
            // Reached only when TimerScheduleItem implements neither interface, in which case no
            // arguments can be written at all.
            throw UnsupportedOperationException(TimerScheduleItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, using the same keys and the same Parcelable-first
     * choice.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("minValue", this.minValue)
        result.set("maxValue", this.maxValue)
        if (Parcelable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
            result.set("scheduleItem", this.scheduleItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
            result.set("scheduleItem", this.scheduleItem as Serializable)
        } else {
            throw UnsupportedOperationException(TimerScheduleItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimerSettingsDetailsFragmentArgs {
            // The class loader is set before any read so that the stored TimerScheduleItem can be
            // rebuilt from its stored form.
            bundle.classLoader = TimerSettingsDetailsFragmentArgs::class.java.classLoader
            val __minValue : Int
            // getInt returns 0 for an absent key, so presence is checked first to tell a missing
            // argument apart from a real zero.
            if (bundle.containsKey("minValue")) {
                __minValue = bundle.getInt("minValue")
            } else {
                throw IllegalArgumentException("Required argument \"minValue\" is missing and does not have an android:defaultValue")
            }
            val __maxValue : Int
            if (bundle.containsKey("maxValue")) {
                __maxValue = bundle.getInt("maxValue")
            } else {
                throw IllegalArgumentException("Required argument \"maxValue\" is missing and does not have an android:defaultValue")
            }
            val __scheduleItem : TimerScheduleItem?
            if (bundle.containsKey("scheduleItem")) {
                if (Parcelable::class.java.isAssignableFrom(TimerScheduleItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
                    // The cast is nullable because the key can be present with a null value; that
                    // case is rejected just below with a clear message rather than failing inside
                    // the cast.
                    __scheduleItem = bundle.get("scheduleItem") as TimerScheduleItem?
                } else {
                    throw UnsupportedOperationException(TimerScheduleItem::class.java.name
                            +" must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__scheduleItem == null) {
                    throw IllegalArgumentException("Argument \"scheduleItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scheduleItem\" is missing and does not have an android:defaultValue")
            }
            return TimerSettingsDetailsFragmentArgs(__minValue, __maxValue, __scheduleItem)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimerSettingsDetailsFragmentArgs {
            val __minValue : Int?
            if (savedStateHandle.contains("minValue")) {
                // The handle holds boxed values, so unlike the Bundle path a key that is present
                // can still hold null, and null is rejected for these Int fields.
                __minValue = savedStateHandle["minValue"]
                if (__minValue == null) {
                    throw IllegalArgumentException("Argument \"minValue\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"minValue\" is missing and does not have an android:defaultValue")
            }
            val __maxValue : Int?
            if (savedStateHandle.contains("maxValue")) {
                __maxValue = savedStateHandle["maxValue"]
                if (__maxValue == null) {
                    throw IllegalArgumentException("Argument \"maxValue\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maxValue\" is missing and does not have an android:defaultValue")
            }
            val __scheduleItem : TimerScheduleItem?
            if (savedStateHandle.contains("scheduleItem")) {
                if (Parcelable::class.java.isAssignableFrom(TimerScheduleItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimerScheduleItem::class.java)) {
                    __scheduleItem = savedStateHandle.get<TimerScheduleItem?>("scheduleItem")
                } else {
                    throw UnsupportedOperationException(TimerScheduleItem::class.java.name
                            +" must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__scheduleItem == null) {
                    throw IllegalArgumentException("Argument \"scheduleItem\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scheduleItem\" is missing and does not have an android:defaultValue")
            }
            // The null checks above let the nullable locals pass as the non-null constructor
            // parameters.
            return TimerSettingsDetailsFragmentArgs(__minValue, __maxValue, __scheduleItem)
        }
    }
}
