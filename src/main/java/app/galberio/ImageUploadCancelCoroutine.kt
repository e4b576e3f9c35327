/*
 * Handles a cancelled image upload when ViewCallbackDispatcher is built with branch 1. It logs the
 * uploading_image_cancel event through MainActivity, hides the native ad dialog if it is open, and
 * then gives the user a no-internet snackbar and a something-went-wrong toast. The dispatcher
 * launches run() in the fragment's view lifecycle scope.
 */
package app.galberio

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

class ImageUploadCancelCoroutine(
    private val view: View,
    private val activity: FragmentActivity,
    private val fragment: GalbeRioFragment
) {
    fun run() {
        Log.d("GalbeRioFragment", "cancel: $view")
        // This cast is not covered by the try, so any host activity other than MainActivity fails
        // with ClassCastException right here.
        val main =
            (activity as MainActivity)
        val okTap = MainActivity.lastEventName
        main.logAnalyticsEvent(
            "uploading_image_cancel",
            false
        )
        // Only IllegalStateException is caught; it ends the UI steps early and is not reported.
        try {
            if (fragment.nativeAdDialog?.isShowing == true) {
                // Dismissing is skipped once the activity is destroyed or finishing.
                if (!main.isDestroyed && !main.isFinishing) {
                    fragment.nativeAdDialog?.dismiss()
                }
            }
            fragment.context?.let { ctx ->
                BaseFragment.showSnackbar(
                    fragment.binding.root,
                    ctx.getString(R.string.no_internet)
                )
            }

            // Both the snackbar and the toast need the fragment context, so neither shows after
            // the fragment detaches.
            fragment.context?.getString(R.string.something_went_wrong)?.let {
                fragment.showToast(
                    it
                )
            }
        }
        catch (ise:IllegalStateException){
            // ignored
        }

    }
}
