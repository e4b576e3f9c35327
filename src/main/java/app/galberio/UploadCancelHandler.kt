/*
 * Handles a cancelled image upload on the face swap screen. It logs an analytics event, closes the
 * ad dialog only while the activity is still alive, and shows a network snackbar and a retry
 * toast. UploadCancelHandler stores the arguments so the same work can run later through run().
 */
package app.galberio

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

internal suspend fun uploadCancelHandler(
    view: View,
    activity: FragmentActivity,
    fragment: GalbeRioFragment
) {
    Log.d("GalbeRioFragment", "cancel: $view")
    // The cast throws ClassCastException for any activity that is not a MainActivity, before any
    // UI cleanup runs.
    val mainActivity = activity as MainActivity
    mainActivity.logAnalyticsEvent("uploading_image_cancel", false)

    // An IllegalStateException while touching the fragment's views or binding is ignored, so a
    // cancel that arrives after the view is gone does not crash.
    try {
        if (fragment.nativeAdDialog != null && fragment.nativeAdDialog.isShowing) {
            if (!mainActivity.isDestroyed && !mainActivity.isFinishing) {
                fragment.nativeAdDialog.dismiss()
            }
        }

        fragment.context?.let { ctx ->
            BaseFragment.showSnackbar(
                fragment.binding.root,
                ctx.getString(R.string.switch_network_mg)
            )
        }

        fragment.context?.getString(R.string.error_please_try_again)?.let { msg ->
            fragment.showToast(msg)
        }
    } catch (_: IllegalStateException) {
    }
}

/** The form ViewCallbackDispatcher calls it in. */
internal class UploadCancelHandler(
    private val view: View,
    private val activity: FragmentActivity,
    private val fragment: GalbeRioFragment
) {
    suspend fun run() = uploadCancelHandler(view, activity, fragment)
}
