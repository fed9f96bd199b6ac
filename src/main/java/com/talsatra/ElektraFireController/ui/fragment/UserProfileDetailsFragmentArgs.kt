/*
 * Carries the single required UserProfile navigation argument for the profile details screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "userProfile". The write
 * methods check at runtime whether UserProfile is Parcelable or Serializable, prefer Parcelable,
 * and throw UnsupportedOperationException if it is neither. The read methods make the same type
 * check and also reject a missing key or a stored null with IllegalArgumentException, so a
 * constructed instance always holds a non-null profile. The fragment reads its instance through
 * navArgs().
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.talsatra.ElektraFireController.ui.UserProfile

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class UserProfileDetailsFragmentArgs(
    val userProfile: UserProfile
) : NavArgs {
    /**
     * The Parcelable test comes first, so a class implementing both interfaces is stored as a
     * Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
            result.putParcelable("userProfile", this.userProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
            result.putSerializable("userProfile", this.userProfile as Serializable)
        } else {
            throw UnsupportedOperationException(UserProfile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same rules as toBundle, with the value stored in a fresh SavedStateHandle.
     */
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
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileDetailsFragmentArgs {
            // Sets the class loader to this app's, so the bundle can rebuild a UserProfile when it
            // reads the value back.
            bundle.classLoader = UserProfileDetailsFragmentArgs::class.java.classLoader
            val __userProfile : UserProfile?
            if (bundle.containsKey("userProfile")) {
                if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
                    // The read uses the generic get, so either storage form is accepted; a value
                    // of another type fails this cast with ClassCastException.
                    __userProfile = bundle.get("userProfile") as UserProfile?
                } else {
                    throw UnsupportedOperationException(UserProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported separately from a key that is
                // missing.
                if (__userProfile == null) {
                    throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
            }
            return UserProfileDetailsFragmentArgs(__userProfile)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                UserProfileDetailsFragmentArgs {
            val __userProfile : UserProfile?
            if (savedStateHandle.contains("userProfile")) {
                if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
                    // Unlike fromBundle, no class loader is set here; the value is read straight
                    // from the handle.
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
            return UserProfileDetailsFragmentArgs(__userProfile)
        }
    }
}
