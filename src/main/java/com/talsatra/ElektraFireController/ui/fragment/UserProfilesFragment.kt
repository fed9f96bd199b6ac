/*
 * Shows the user profile rows and keeps their highlighted state in step with the selected profile
 * in the shared view model. Each row gets two handlers: one prepares that profile in the view
 * model and opens the details screen, the other toggles the selection. The fireSettings observer
 * re-applies the highlight on every settings change, so the rows follow the view model even when
 * the selection changes elsewhere.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talsatra.ElektraFireController.databinding.FragmentUserProfilesBinding
import com.talsatra.ElektraFireController.ui.UserProfile
import com.talsatra.ElektraFireController.ui.getUserProfileItemViews

class UserProfilesFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * because of the non-null assertion.
     */
    private var _binding: FragmentUserProfilesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserProfilesBinding.inflate(inflater, container, false)

        val userProfileItemViews = binding.userProfileItemContainer.getUserProfileItemViews()

        userProfileItemViews.map { userProfileView ->
            userProfileView.setOnProfileDetailsSelected {
                // Runs before navigate, so the view model already holds this profile's details
                // when navigation starts.
                fireControlViewModel.initialiseUserProfileDetails(userProfileView.userProfileId)
                findNavController().navigate(
                    UserProfilesFragmentDirections.actionUserProfileDetails(
                        userProfileView.userProfileId
                    ))
            }
            userProfileView.setOnProfileSelected {
                // Toggle, so selecting the current profile shifts to PRESET
                val newUserProfile = if (userProfileView.isSelected) UserProfile.PRESET_PROFILE else userProfileView.userProfileId
                userProfileItemViews.map { it.isSelected = it.userProfileId == newUserProfile }
                fireControlViewModel.setSelectedUserProfile(newUserProfile)
            }
        }

        fireControlViewModel.fireSettings.observe(this.viewLifecycleOwner) { settings ->
            userProfileItemViews.map {
                it.isSelected = it.userProfileId == settings.userProfile
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
