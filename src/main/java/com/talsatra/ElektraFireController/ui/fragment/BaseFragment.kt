/*
 * Shared base for fragments that gives them the activity-scoped FireControlViewModel and shows
 * firmware-update progress as dialogs. While a fragment is resumed, it observes
 * firmwareUpdateProgress and passes each unhandled event to onFirmwareProgressUpdate. That method
 * keeps at most one non-cancelable progress dialog in firmwareProgressAlert, and onPause dismisses
 * and clears it. The two resource helpers fall back from a user-supplied ID to the current preset
 * mode, then to WOOD_BURNING.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.settings.PresetFireMode
import com.talsatra.ElektraFireController.ui.FireControlViewModel

/**
 * Base class for all fragments right now to get easy access to the [FireControlViewModel].
 */
open class BaseFragment : Fragment() {

    /**
     * Holds the single live progress dialog, so later updates change its message instead of
     * stacking new dialogs. It is null when no dialog has been created or after it is cleared.
     */
    private var firmwareProgressAlert: AlertDialog? = null

    /**
     * Lazy-scoped [ViewModel].
     *
     * Activity-scoped, so all fragments of the activity share the same instance of the ViewModel.
     */
    protected val fireControlViewModel: FireControlViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()

        // The observer of an earlier resume of this view goes, so that only one stays.
        fireControlViewModel.firmwareUpdateProgress.removeObservers(viewLifecycleOwner)
        fireControlViewModel.firmwareUpdateProgress.observe(viewLifecycleOwner) {
            // Only events not yet handled are acted on. The payload destructures into a progress
            // fraction and an optional error.
            it.contentIfNotHandled?.let { (progress, error) ->
                onFirmwareProgressUpdate(progress, error)
            }
        }
    }

    private fun onFirmwareProgressUpdate(progress: Float, error: Error?) {
        // Converts the fraction to a whole percent by truncation, so 0.456 gives 45 and 0.999
        // gives 99. Only a progress of exactly 1.0 reaches 100.
        val offset = (progress * 100).toInt()
        val msg = resources.getString(R.string.firmware_update_progress, offset)

        // An error takes precedence over progress: the progress dialog is closed and forgotten,
        // and a separate dialog shows the error message.
        error?.let {
            // dismiss progress dialog if it exists
            firmwareProgressAlert?.dismiss()
            firmwareProgressAlert = null

            AlertDialog.Builder(context)
                .setMessage(it.message)
                .show()
        } ?: run {
            // either update message or create dialog
            when (offset) {
                100 -> {
                    firmwareProgressAlert?.dismiss()
                    firmwareProgressAlert = null
                }
                else -> {
                    firmwareProgressAlert?.let { it ->
                        it.setMessage(msg)
                    } ?: run {
                        firmwareProgressAlert = AlertDialog.Builder(context)
                            .setMessage(msg)
                            .setCancelable(false)
                            .create()
                        firmwareProgressAlert!!.setCanceledOnTouchOutside(false)
                        firmwareProgressAlert!!.show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        firmwareProgressAlert?.dismiss()
        firmwareProgressAlert = null
    }

    /**
     * Use the given [userProfileLabelResId] if not 0, otherwise default to
     * the current preset fire mode.
     */
    protected fun getProfileLabelResId(userProfileLabelResId: Int): Int {
        // A resource ID of 0 means none was given, so the label comes from the loaded preset mode,
        // or from WOOD_BURNING when settings are not yet available.
        return userProfileLabelResId.takeIf {
            it != 0
        } ?: run {
            fireControlViewModel.fireSettings.value?.presetMode?.labelResId
                ?: PresetFireMode.WOOD_BURNING.labelResId
        }
    }

    /**
     * Use the given [userProfileIconResId] if not 0, otherwise default to
     * the current preset fire mode.
     */
    protected fun getProfileDrawableResId(userProfileIconResId: Int): Int {
        return userProfileIconResId.takeIf {
            it != 0
        } ?: run {
            fireControlViewModel.fireSettings.value?.presetMode?.iconResId
                ?: PresetFireMode.WOOD_BURNING.iconResId
        }
    }
}
