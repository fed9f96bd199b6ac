/*
 * Builds the navigation request that opens the colour selector from a profile's details screen.
 * The request carries three things: the profile, the setting being edited and its current colour.
 * Callers can obtain it only through the companion factory, because the outer constructor is
 * private and the action type is private. The navigation component then reads actionId to pick the
 * route and reads arguments to fill the destination's arguments.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.ui.UserProfile
import java.io.Serializable

class UserProfileDetailsFragmentDirections private constructor() {
  private data class ActionUserProfileColourSelector(
    public val userProfile: UserProfile,
    public val settingType: SettingType,
    public val currentColour: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_user_profile_colour_selector

    /**
     * Each read builds a fresh Bundle. Each object argument is stored as Parcelable when its class
     * implements that, otherwise as Serializable. If the class implements neither, the getter
     * throws. The branch depends only on the declared class, never on the value passed in.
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
        if (Parcelable::class.java.isAssignableFrom(SettingType::class.java)) {
          result.putParcelable("settingType", this.settingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingType::class.java)) {
          result.putSerializable("settingType", this.settingType as Serializable)
        } else {
          throw UnsupportedOperationException(SettingType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The colour is stored as a plain Int under its own key, so no type check is needed for
        // it.
        result.putInt("currentColour", this.currentColour)
        return result
      }
  }

  public companion object {
    public fun actionUserProfileColourSelector(
      userProfile: UserProfile,
      settingType: SettingType,
      currentColour: Int,
    ): NavDirections = ActionUserProfileColourSelector(userProfile, settingType, currentColour)
  }
}
