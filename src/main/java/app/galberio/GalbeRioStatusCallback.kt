/*
 * Routes status events from the face-swap screen to the fragment, with the behaviour chosen by the
 * mode integer given at construction. Modes 0 and 3 handle a cancelled swap request, and modes 1
 * and 2 record the outcome of a logging upload. Modes 4 to 7 react to a Boolean by opening the
 * image picker, logging a purchase or passing on a camera result. Any other mode starts the swap
 * call. Each branch casts the argument without checking, so the argument type must match the mode.
 */
package app.galberio

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import config.AppConfig
import app.navigation.callbacks.BaseFragment

class GalbeRioStatusCallback(val fragment: GalbeRioFragment, val mode: Int) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a non-null String message.
                val it = p1 as String
                Log.d("GalbeRioFragment", "Api request cancelled: \n$it")
                (fragment.activity as MainActivity?)?.logAnalyticsEvent("face_swap_api_cancel", true)
                // Mode 0 re-enables the swap button before the UI notices; mode 3 leaves the
                // button as it is.
                fragment.binding.swapButton.isEnabled = true
                // An IllegalStateException from the dialog, snackbar or toast calls is caught and
                // dropped.
                try {
                    if (fragment.nativeAdDialog.isShowing) {
                        fragment.nativeAdDialog.dismiss()
                    }
                    fragment.context?.let {
                        BaseFragment.showSnackbar(
                            fragment.binding.root,
                            it.getString(R.string.request_failed)
                        )
                    }
                    fragment.context?.let { it.getString(R.string.galberio_error_msg)?.let { it1 ->
                        fragment.showToast(
                            it1
                        )
                    } }
                } catch (_: IllegalStateException) {
                }
            }

            1 -> {
                // Mode 1 receives the logging response model when the upload succeeds.
                val it = p1 as Logging
                Log.d("GalbeRioFragment", "Success Logging \n$it")
                (fragment.activity as MainActivity?)?.logAnalyticsEvent(
                    "face_swap_logging_api_success",
                    true
                )
            }

            2 -> {
                // Mode 2 receives the error message when the logging upload fails.
                val it = p1 as String
                Log.d("GalbeRioFragment", "Error Logging \n$it")
                (fragment.activity as MainActivity?)?.logAnalyticsEvent(
                    "face_swap_logging_api_fail",
                    true
                )
            }

            // Mode 3 shows the same notices as mode 0 but does not touch the swap button.
            3 -> {
                val it = p1 as String
                Log.d("GalbeRioFragment", "Api request cancelled: \n$it")
                (fragment.activity as MainActivity?)?.logAnalyticsEvent(
                    "face_swap_api_cancel",
                    true
                )
                try {
                    if (fragment.nativeAdDialog.isShowing) {
                        fragment.nativeAdDialog.dismiss()
                    }

                    fragment.context?.let {
                        BaseFragment.showSnackbar(
                            fragment.binding.root,
                            it.getString(R.string.request_failed)
                        )
                    }
                    fragment.context?.let { it.getString(R.string.galberio_error_msg)?.let { it1 ->
                        fragment.showToast(
                            it1
                        )
                    } }
                } catch (_: IllegalStateException) {
                }
            }

            4 -> {
                // Modes 4 and 5 open the image source dialog only for true; false does nothing.
                if (p1 as Boolean) {
                    fragment.showImageSourceDialog()
                }
            }

            5 -> {
                if (p1 as Boolean) {
                    fragment.showImageSourceDialog()
                }
            }

            6 -> {
                if (p1 as Boolean) {
                    // The event is logged only while the navigation controller's current
                    // destination is this screen. Its name includes AppConfig.lifetimeSuffix.
                    if (fragment.findNavController().currentDestination?.id == R.id.galbeRioFragment) {
                        (fragment.activity as MainActivity?)?.logAnalyticsEvent(
                            "buy_lifetime_s${AppConfig.lifetimeSuffix}_face_swap",
                            true
                        )
                    }
                }
            }

            7 -> {
                val isPro = p1 as Boolean
                if (isPro) {
                    // onCameraResult receives true whichever image is being selected.
                    if (fragment.isSelectingSecondImage) fragment.onCameraResult(isPro)
                    else fragment.onCameraResult(isPro)
                }
            }

            else -> {
                // The cast only checks that the argument is a Boolean. Its value is not used, so
                // the swap call starts for true and false alike.
                p1 as Boolean

                fragment.callGalbeRioApi()
            }
        }
    }
}
