/*
 * Turns a cancelled API request into cleanup on the edit screen, with the integer type given at
 * construction choosing the branch. Types 0 and 1 log the error text and an analytics event, close
 * and clear the shared ProcessingDialog, then show a snackbar and a toast. Any other type hands
 * off to EnhanceCancelAction, launched in a coroutine tied to the fragment's view lifecycle. As a
 * Function1<String, Unit>, an instance can be passed wherever a callback taking the error text is
 * expected.
 */
package app.editimage

import android.util.Log
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import dialogs.ProcessingDialog
import app.ui.showSnackbar
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.launch

/**
 * type picks the branch: 0 and 1 run the same UI steps with different analytics calls, and every
 * other value, including negatives, takes the else branch.
 */
class ApiCancelHandler(
    private val fragment: EditImageFragment,
    private val activity: FragmentActivity,
    private val context: Context,
    private val type: Int
) : Function1<String, Unit> {

    override fun invoke(error: String) {
        when(type) {
            0 -> {

                Log.d("Edit Fragment", "Api request cancelled: \n${error}")
                fragment.mainActivity8?.logAnalyticsEvent("colorize_api_cancel",true)

                logValue("dismiss enhance dialog called", "EditImageFragment")
                // The dialog is closed and the static reference cleared only while the activity is
                // alive; because of the ?. call, a second cancel finds null and does nothing.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ProcessingDialog.dialog?.dismiss()
                    ProcessingDialog.dialog = null
                }
                fragment.binding.root.showSnackbar(context.getString(R.string.something_went_wrong))
                context.getString(R.string.failed_to_colorize_image)?.let { fragment.showToast(it) }
            }

            1 -> {
                Log.d("EditImageFragment", "Api request cancelled: \n${error}")
                // Unlike type 0, type 1 logs through the static MainActivity.logEvent and uses
                // mainActivity8 only as a non-null check.
                if (fragment.mainActivity8 != null) {
                    MainActivity.logEvent("enhance_image_cancel")
                }

                logValue("dismiss enhance dialog called", "EditImageFragment")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ProcessingDialog.dialog?.dismiss()
                    ProcessingDialog.dialog = null
                }

                fragment.binding.root.showSnackbar(context.getString(R.string.something_went_wrong))
                context.getString(R.string.failed_to_colorize_image)?.let { fragment.showToast(it) }
            }

            else -> {
                // fragment.view is null before onCreateView and after onDestroyView, and reading
                // viewLifecycleOwner then throws IllegalStateException, so the check comes first;
                // the launched action is cancelled when the view is destroyed.
                val view = fragment.view
                if (view != null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        EnhanceCancelAction(view, fragment, activity, context).invoke()
                    }
                } else {
                    logValue("view is null!", "EditImageFragment")
                }
            }
        }
    }
}
