/*
 * Reacts to a cancelled enhance request by logging the message, sending a storage_api_cancel
 * analytics event, closing the dialog and showing the failure toast.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment

internal fun handleEnhanceCancel(
    message: String,
    fragment: EldeRoResultFragment,
    activity: FragmentActivity,
) {
    logValue("cancel enhanceImageHandler: $message", fragment.logTag)
    fragment.mainActivity3?.logAnalyticsEvent("storage_api_cancel", true)
    EldeRoResultFragment.dismissDialogSafely(fragment, activity)
    // With no attached context, no toast is shown.
    fragment.context?.getString(R.string.error_sum_fail)?.let { fragment.showToast(it) }
}
