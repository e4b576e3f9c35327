/*
 * Reacts to a cancelled enhance. It closes the processing dialog if one is open and the activity
 * is still alive, clears the dialog's static reference, and then shows a snackbar and a toast
 * about the failure.
 */
package app.editimage

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import dialogs.ProcessingDialog
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment

class EnhanceCancelAction(
    private val view: View,
    private val fragment: EditImageFragment,
    private val activity: FragmentActivity,
    private val context: Context
) {
    operator fun invoke() {
        Log.d("EditImageFragment", "cancel enhanceImageHandler: $view")

        fragment.mainActivity8?.let {
            val lastEvent = MainActivity.lastEventName
        }

        logValue("dismiss enhance dialog called", "EditImageFragment")

        // Dismissal is skipped for a finishing or destroyed activity, and ProcessingDialog.dialog
        // then keeps its value.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog: Dialog? = ProcessingDialog.dialog
            if (dialog != null) {
                dialog.dismiss()
                ProcessingDialog.dialog = null
            }
        }

        // The snackbar and the toast use different strings, so the user sees both messages.
        fragment.binding.root.let { BaseFragment.showSnackbar(it, context.getString(R.string.failed_try_another_photo)) }
        context.getString(R.string.API_failed)?.let { fragment.showToast(it) }
    }
}
