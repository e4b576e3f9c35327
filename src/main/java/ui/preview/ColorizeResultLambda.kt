/*
 * Routes enhancement and ad results back into ColorizeResultFragment, with kind choosing the
 * handler. Kind 0 stores an upscaled image and refreshes the result. Kind 2 and the default kind
 * handle a rewarded or save ad outcome; on failure they show an interstitial whose callback is a
 * new instance with kind 1 or 3. Those follow-up kinds log the interstitial's integer outcome and
 * then carry on with the same step in every case, so the user reaches the 2x result or the saved
 * images whether or not an ad is shown.
 */
package ui.preview

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.InterstitialAds
import app.bitmap.logValue
import app.enhancer.dialog.ImageEnhanceDialog
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import app.config.AppConfig
import kotlin.jvm.internal.Lambda

class ColorizeResultLambda(
    private val fragment: ColorizeResultFragment,
    private val activity: FragmentActivity,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Kind 2 is the rewarded-ad handler; ResultFragmentAction uses this constructor when it asks
     * for an ad before 2x enhancement.
     */
    constructor(activity: FragmentActivity, fragment: ColorizeResultFragment) : this(fragment, activity, 2)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val upscaledImage = p1 as UpscaledImage
                Log.d("ColorizeResultFragment", "enhanceImage: Success \n$upscaledImage")

                // The first success fills the first slot and sets isEnhanced2x. A second success,
                // with isEnhanced2x already true, fills the second slot and sets isEnhanced3x.
                if (fragment.isEnhanced2x) {
                    fragment.isEnhanced3x = true
                    try {
                        fragment.imageViewModel.colorizedUpscaledImageSecond = upscaledImage
                        Log.d("ImageVM", "setColorizedUpscaledImageSecond: $upscaledImage")
                    } catch (e: IllegalStateException) {
                    }
                } else {
                    fragment.isEnhanced2x = true
                    try {
                        fragment.imageViewModel.colorizedUpscaledImage = upscaledImage
                        Log.d("ImageVM", "setColorizedUpscaledImage: $upscaledImage")
                    } catch (e: IllegalStateException) {
                    }
                }
                // dismiss the dialog
                logValue("dismiss enhance dialog called", "EditImageFragment")
                // The dialog is held in a shared field, so it is dismissed and cleared only while
                // the host activity is still alive.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ImageEnhanceDialog.dialog?.dismiss()
                    ImageEnhanceDialog.dialog = null
                }

                // start update result
                if (fragment.isEnhanced2x && fragment.isEnhanced3x) {
                    try {
                        val viewModel = fragment.imageViewModel
                        Log.d(
                            "ImageVM",
                            "getColorizedUpscaledImageSecond: ${viewModel.colorizedUpscaledImageSecond}"
                        )
                        fragment.resultPathC =
                            AppConfig.imageDataPrefix + viewModel.colorizedUpscaledImageSecond?.data
                        Log.i(
                            "ColorizeResultFragment",
                            "updatingImageResult: ${fragment.resultPathC}"
                        )
                        // Here false is passed, while the ad paths of kind 3 and the default kind
                        // pass true.
                        fragment.loadAndShowImages(false)
                        fragment.toggleEnhanceViews(fragment.isEnhanceOpen)

                    } catch (e: Exception) {
                        Log.d("ColorizeResultFragment", "Error Updating Image Result")
                    }
                } else if (fragment.isEnhanced2x) {
                    try {
                        val viewModel = fragment.imageViewModel
                        Log.d(
                            "ImageVM",
                            "getColorizedUpscaledImage: ${viewModel.colorizedUpscaledImage}"
                        )
                        fragment.resultPathB =
                            AppConfig.imageDataPrefix + viewModel.colorizedUpscaledImage?.data
                        Log.i(
                            "ColorizeResultFragment",
                            "updatingImageResult: ${fragment.resultPathB}"
                        )
                        fragment.loadAndShowImages(false)
                        fragment.toggleEnhanceViews(fragment.isEnhanceOpen)

                    } catch (e: Exception) {
                        Log.d("ColorizeResultFragment", "Error Updating Image Result")
                    }
                } else {
                    Log.d("ColorizeResultFragment", "updatingImageResult: Issue while updating")
                }
            }

            1 -> {
                // An outcome of 0 logs an ad error, 1 logs an ad show and any other value logs
                // nothing; 2x is selected afterwards in every case.
                when ((p1 as Number).toInt()) {
                    0 -> {
                        fragment.context?.let { (it as MainActivity).logAnalyticsEvent("inner_ad_error", true) }
                    }

                    1 -> {
                        (activity as MainActivity).logAnalyticsEvent("inner_ad_show", true)
                    }
                }
                fragment.selectEnhance2x()
            }

            2 -> {
                // On failure the interstitial's kind 1 callback selects 2x instead, so a failed
                // rewarded ad does not block the enhancement.
                if (p1 as Boolean) {
                    (activity as MainActivity).logAnalyticsEvent("colorize_enhance_ad_show", true)
                    fragment.selectEnhance2x()
                } else {
                    (activity as MainActivity).logAnalyticsEvent("colorize_enhance_ad_error", true)
                    InterstitialAds.showInterstitial(
                        activity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        false,
                        ColorizeResultLambda(fragment, activity, 1)
                    )
                }
            }

            3 -> {
                // Logs the integer outcome in the same way as kind 1, then loads the images with
                // true.
                when ((p1 as Number).toInt()) {
                    0 -> {
                        fragment.context?.let { (it as MainActivity).logAnalyticsEvent("inner_ad_error", true) }
                    }

                    1 -> {
                        (activity as MainActivity).logAnalyticsEvent("inner_ad_show", true)
                    }
                }
                fragment.loadAndShowImages(true)
            }

            else -> {
                // Any kind outside 0 to 3 handles the save ad. A false result falls back to an
                // interstitial with a kind 3 callback, which ends in the same
                // loadAndShowImages(true).
                if (p1 as Boolean) {
                    fragment.activity?.let { (it as MainActivity).logAnalyticsEvent("save_ad_show", true) }
                    fragment.loadAndShowImages(true)
                } else {
                    fragment.activity?.let { (it as MainActivity).logAnalyticsEvent("save_ad_error", true) }
                    InterstitialAds.showInterstitial(
                        activity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        false,
                        ColorizeResultLambda(
                            fragment,
                            activity,
                            3
                        )
                    )
                }
            }
        }
    }
}
