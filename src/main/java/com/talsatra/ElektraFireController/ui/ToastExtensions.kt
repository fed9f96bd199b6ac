/*
 * Shows long toasts from an activity or fragment, from either text or a string resource. The
 * fragment versions use requireContext, so they throw if the fragment is not attached.
 */
package com.talsatra.ElektraFireController.ui

import android.app.Activity
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Activity.showToast(@StringRes messageResId: Int) {
    Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
}

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.showToast(@StringRes messageResId: Int) {
    Toast.makeText(requireContext(), messageResId, Toast.LENGTH_LONG).show()
}
