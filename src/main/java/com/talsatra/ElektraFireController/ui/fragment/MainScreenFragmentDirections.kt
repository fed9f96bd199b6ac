/*
 * Supplies the navigation action from the main page to the details page; the action carries no
 * arguments, and the class cannot be instantiated.
 */
package com.talsatra.ElektraFireController.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talsatra.ElektraFireController.R

class MainScreenFragmentDirections private constructor() {
    companion object {
        fun actionMainScreenDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_main_screen_details)
    }
}
