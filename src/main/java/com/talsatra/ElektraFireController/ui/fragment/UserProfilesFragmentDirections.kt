/*
 * Builds the navigation request that opens a profile's details screen, with the chosen profile as
 * its only argument. Callers obtain it through the companion factory.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.ui.UserProfile
import java.io.Serializable

class UserProfilesFragmentDirections private constructor() {
  private data class ActionUserProfileDetails(
    public val userProfile: UserProfile,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_user_profile_details

    /**
     * Each read makes a new Bundle and puts the profile under "userProfile". It is stored as
     * Parcelable when its class implements that, else as Serializable. If the class implements
     * neither, the getter throws UnsupportedOperationException.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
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
  }

  public companion object {
    public fun actionUserProfileDetails(userProfile: UserProfile): NavDirections =
        ActionUserProfileDetails(userProfile)
  }
}
