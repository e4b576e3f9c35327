/*
 * Handles a successful face-swap response. It records analytics events for the elapsed time and
 * completion, builds the result URL from the returned output path, closes the ad dialog and passes
 * the URL to the fragment. Both modes do the same work. Mode 0 casts the stored activity to
 * MainActivity. Other modes use the fragment's current activity and skip analytics when that
 * activity is absent or is not a MainActivity. A null output_path produces no URL and no launch.
 */
package app.galberio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import config.AppConfig
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.FaceSwappedImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

class GalbeRioResultCallback2(
    val fragment: GalbeRioFragment,
    val startTime: Long,
    val activity: FragmentActivity,
    val mode: Int
) : (FaceSwappedImage) -> Unit {


    override fun invoke(p1: FaceSwappedImage) {
        when (mode) {
            0 -> {
                val image = p1
                // The value from logApiResponseTime is embedded in the event name, so each
                // distinct value becomes a separate event.
                val timeInSeconds = fragment.logApiResponseTime(startTime)
                (activity as MainActivity).logAnalyticsEvent(
                    "face_swap_api_success_$timeInSeconds",
                    true
                )
                (activity as MainActivity).logAnalyticsEvent("face_swap_process_done", true)
                val path = image.output_path
                if (path != null) {
                    val file: FaceSwappedImage = image
                    Log.d("GalbeRioFragment", "Result: $file")
                    // Paths under "media/galberio" resolve against the media base URL. Anything
                    // else resolves against the server base URL plus a slash.
                    val resultUrl =
                        (if (path.startsWith("media/galberio")) AppConfig.mediaBaseUrl else AppConfig.serverBaseUrl + "/") + image.output_path

                    Log.i("GalbeRioFragment", "resultURL: $resultUrl")

                    // The ad dialog is dismissed before the result is launched.
                    fragment.dismissNativeAdDialog(activity)
                    fragment.launchWithViewLifecycle(resultUrl)
                }
                return
            }

            else -> {
                val image = p1
                val timeInSeconds = fragment.logApiResponseTime(startTime)

                // Analytics fire only when the fragment is attached to a MainActivity; otherwise
                // the URL handling still runs.
                fragment.activity?.let { act ->
                    if (act is MainActivity) {
                        act.logAnalyticsEvent("face_swap_api_success_$timeInSeconds", true)
                        act.logAnalyticsEvent("face_swap_process_done", true)
                    }
                }
                // check if image.outputpath is NOT null
                val path = image.output_path
                if (path != null) {
                    val file: FaceSwappedImage = image
                    Log.d("GalbeRioFragment", "Result: $file")
                    // For output_path "media/galberio/x.png" the URL is mediaBaseUrl followed by
                    // that path. For "out/x.png" it is serverBaseUrl + "/out/x.png".
                    val resultURL = "${
                    if (path.startsWith("media/galberio"))
                        AppConfig.mediaBaseUrl
                    else AppConfig.serverBaseUrl + "/"
                    }${image.output_path}"
                    Log.i("GalbeRioFragment", "resultURL: $resultURL")
                    fragment.dismissNativeAdDialog(activity)
                    fragment.launchWithViewLifecycle(resultURL)
                }
            }
        }

    }


}
