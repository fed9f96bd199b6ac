/*
 * Holds the colour selector screen's three navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle. UserProfile and SettingType are written as Parcelable or
 * Serializable, chosen at run time by checking which interface each class implements.
 * currentColour is written as a plain Int. The readers require every key to be present and
 * non-null and throw IllegalArgumentException otherwise, so anything written by toBundle or
 * toSavedStateHandle is exactly what the matching reader expects. The fragment obtains an instance
 * through navArgs.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.ui.UserProfile
import java.io.Serializable

data class UserProfileColourSelectorFragmentArgs(
  val userProfile: UserProfile,
  val settingType: SettingType,
  val currentColour: Int,
) : NavArgs {
  /**
   * The suppression covers the casts below, which the type checker cannot prove will succeed. Each
   * cast runs only after isAssignableFrom has confirmed that the class implements the target
   * interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
      result.putParcelable("userProfile", this.userProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
      result.putSerializable("userProfile", this.userProfile as Serializable)
    } else {
      // Reached only when UserProfile implements neither interface. The test is on the class
      // rather than the value, so in that case every call throws, whatever profile is passed.
      throw UnsupportedOperationException(UserProfile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SettingType::class.java)) {
      result.putParcelable("settingType", this.settingType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SettingType::class.java)) {
      result.putSerializable("settingType", this.settingType as Serializable)
    } else {
      throw UnsupportedOperationException(SettingType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // These key names must match the ones read in fromBundle and fromSavedStateHandle.
    result.putInt("currentColour", this.currentColour)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
      result.set("userProfile", this.userProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
      result.set("userProfile", this.userProfile as Serializable)
    } else {
      throw UnsupportedOperationException(UserProfile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SettingType::class.java)) {
      result.set("settingType", this.settingType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SettingType::class.java)) {
      result.set("settingType", this.settingType as Serializable)
    } else {
      throw UnsupportedOperationException(SettingType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored boxed. fromSavedStateHandle reads it back as Int? and rejects a null.
    result.set("currentColour", this.currentColour)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserProfileColourSelectorFragmentArgs {
      // Sets the class loader so that application classes such as UserProfile can be rebuilt from
      // the Bundle when they are read.
      bundle.setClassLoader(UserProfileColourSelectorFragmentArgs::class.java.classLoader)
      val __userProfile : UserProfile?
      if (bundle.containsKey("userProfile")) {
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          // Bundle.get returns whatever was stored, whether Parcelable or Serializable. Casting to
          // the nullable type lets a stored null reach the explicit check below instead of failing
          // in the cast.
          __userProfile = bundle.get("userProfile") as UserProfile?
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // two cases give different messages.
        if (__userProfile == null) {
          throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
      }
      val __settingType : SettingType?
      if (bundle.containsKey("settingType")) {
        if (Parcelable::class.java.isAssignableFrom(SettingType::class.java) ||
            Serializable::class.java.isAssignableFrom(SettingType::class.java)) {
          __settingType = bundle.get("settingType") as SettingType?
        } else {
          throw UnsupportedOperationException(SettingType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__settingType == null) {
          throw IllegalArgumentException("Argument \"settingType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"settingType\" is missing and does not have an android:defaultValue")
      }
      val __currentColour : Int
      if (bundle.containsKey("currentColour")) {
        // getInt is reached only after containsKey succeeds, so the 0 that getInt returns for an
        // absent key is never mistaken for a colour.
        __currentColour = bundle.getInt("currentColour")
      } else {
        throw IllegalArgumentException("Required argument \"currentColour\" is missing and does not have an android:defaultValue")
      }
      return UserProfileColourSelectorFragmentArgs(__userProfile, __settingType, __currentColour)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        UserProfileColourSelectorFragmentArgs {
      val __userProfile : UserProfile?
      if (savedStateHandle.contains("userProfile")) {
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          // Same as the Bundle path, but with no class loader step; the typed get returns null
          // when the stored value is null.
          __userProfile = savedStateHandle.get<UserProfile?>("userProfile")
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userProfile == null) {
          throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
      }
      val __settingType : SettingType?
      if (savedStateHandle.contains("settingType")) {
        if (Parcelable::class.java.isAssignableFrom(SettingType::class.java) ||
            Serializable::class.java.isAssignableFrom(SettingType::class.java)) {
          __settingType = savedStateHandle.get<SettingType?>("settingType")
        } else {
          throw UnsupportedOperationException(SettingType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__settingType == null) {
          throw IllegalArgumentException("Argument \"settingType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"settingType\" is missing and does not have an android:defaultValue")
      }
      // Unlike the Bundle path, the colour comes back boxed, so a null stored under the key has to
      // be rejected explicitly.
      val __currentColour : Int?
      if (savedStateHandle.contains("currentColour")) {
        __currentColour = savedStateHandle.get<Int?>("currentColour")
        if (__currentColour == null) {
          throw IllegalArgumentException("Argument \"currentColour\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentColour\" is missing and does not have an android:defaultValue")
      }
      // All three values are non-null here, because every missing or null case above has already
      // thrown.
      return UserProfileColourSelectorFragmentArgs(__userProfile, __settingType, __currentColour)
    }
  }
}
