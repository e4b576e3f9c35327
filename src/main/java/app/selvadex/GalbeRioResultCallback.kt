/*
 * Routes enhancement and ad results back into the face swap preview fragment, with the branch
 * chosen by kind. Kind 0 stores an upscaled image in the view model, closes the enhance dialog and
 * reloads the result from the new path. Kind 2 and any kind above 3 handle a rewarded ad outcome.
 * On failure they show an interstitial whose callback is this class again with kind 1 or 3. Kinds
 * 1 and 3 log the interstitial outcome and then select 2x or reload the result, so the flow
 * continues whether or not an ad was shown.
 */
package app.selvadex

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ads2.InterstitialAds
import app.bitmap.logValue
import app.config.AppConfig
import app.enhancer.dialog.ImageEnhanceDialog
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

/**
 * Each kind casts the event to its own type (UpscaledImage, Number or Boolean), so an event of any
 * other type throws a ClassCastException.
 */
internal class GalbeRioResultCallback(
    private val fragment: PreviewGalbeRioFragment,
    private val activity: FragmentActivity,
    private val kind: Int
) : (Any?) -> Unit {

    // Callback for the rewarded ad result
    constructor(activity: FragmentActivity, fragment: PreviewGalbeRioFragment) : this(fragment, activity, 2)

    override fun invoke(event: Any?) {
        when (this.kind) {
            0 -> {
                val image = event as UpscaledImage
                Log.d("PreviewGalbeRioFragment", "enhanceImage: Success \n$image")
                val fragment = this.fragment
                // The first result goes to faceSwapedUpscaledImage and sets showEnhanced. A result
                // arriving after that goes to the Second slot and sets enhancementFinished.
                if (fragment.showEnhanced) {
                    fragment.enhancementFinished = true
                    try {
                        fragment.enhanceViewModel.faceSwapedUpscaledImageSecond = image
                        Log.d("ImageVM", "setFaceSwapedUpscaledImageSecond: $image")
                    } catch (e: IllegalStateException) {
                        // view model not reachable; the result is not stored
                    }
                } else {
                    fragment.showEnhanced = true
                    try {
                        fragment.enhanceViewModel.faceSwapedUpscaledImage = image
                        Log.d("ImageVM", "setFaceSwapedUpscaledImage: $image")
                    } catch (e: IllegalStateException) {
                        // view model not reachable; the result is not stored
                    }
                }
                val activity = this.activity
                logValue("dismiss enhance dialog called", "EditImageFragment")
                // The dialog is left alone on a finishing or destroyed activity. Clearing the
                // static reference keeps a later call from dismissing the same dialog twice.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = ImageEnhanceDialog.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                        ImageEnhanceDialog.dialog = null
                    }
                }
                // showEnhanced was set true above in both cases, so enhancementFinished picks the
                // path. True writes downloadedPath from the second image; false writes
                // enhancedImagePath from the first.
                val showEnhanced = fragment.showEnhanced
                if (showEnhanced && fragment.enhancementFinished) {
                    try {
                        val viewModel = fragment.enhanceViewModel
                        Log.d("ImageVM", "getFaceSwapedUpscaledImageSecond: " + viewModel.faceSwapedUpscaledImageSecond)
                        // Built by string concatenation, so a null stored image gives the prefix
                        // followed by the text null.
                        val path = AppConfig.imageDataPrefix + viewModel.faceSwapedUpscaledImageSecond?.data
                        fragment.downloadedPath = path
                        Log.i("PreviewGalbeRioFragment", "updatingImageResult: $path")
                        // The view is reloaded from the new path, then setEnhanceMode reapplies
                        // the current enhanceOpened flag.
                        fragment.loadResult(false)
                        fragment.setEnhanceMode(fragment.enhanceOpened)
                    } catch (e: Exception) {
                        Log.d("PreviewGalbeRioFragment", "Error Updating Image Result")
                    }
                } else if (showEnhanced && !fragment.enhancementFinished) {
                    try {
                        val viewModel = fragment.enhanceViewModel
                        Log.d("ImageVM", "getFaceSwapedUpscaledImage: " + viewModel.faceSwapedUpscaledImage)
                        val path = AppConfig.imageDataPrefix + viewModel.faceSwapedUpscaledImage?.data
                        fragment.enhancedImagePath = path
                        Log.i("PreviewGalbeRioFragment", "updatingImageResult: $path")
                        fragment.loadResult(false)
                        fragment.setEnhanceMode(fragment.enhanceOpened)
                    } catch (e: Exception) {
                        Log.d("PreviewGalbeRioFragment", "Error Updating Image Result")
                    }
                } else {
                    Log.d("PreviewGalbeRioFragment", "updatingImageResult: Issue while updating")
                }
            }
            1 -> {
                // Interstitial outcome code: 1 logs a shown ad, 0 logs an error, and any other
                // value logs nothing. select2x runs in every case.
                val result = (event as Number).toInt()
                val fragment = this.fragment
                if (result != 0) {
                    if (result == 1) {
                        (this.activity as MainActivity).logAnalyticsEvent("inner_ad_show", true)
                    }
                } else {
                    // The error event goes through the fragment's context, which is null when the
                    // fragment is detached, and is then skipped.
                    val context = fragment.getContext()
                    if (context != null) {
                        (context as MainActivity).logAnalyticsEvent("inner_ad_error", true)
                    }
                }
                fragment.select2x()
            }
            2 -> {
                val rewarded = event as Boolean
                val fragment = this.fragment
                val activity = this.activity
                // A granted reward selects 2x at once. Otherwise the failure is logged and an
                // interstitial is tried, and its kind 1 callback still ends in select2x.
                if (rewarded) {
                    (activity as MainActivity).logAnalyticsEvent("colorize_enhance_ad_show", true)
                    fragment.select2x()
                } else {
                    (activity as MainActivity).logAnalyticsEvent("colorize_enhance_ad_error", true)
                    // fall back to an interstitial when the rewarded ad failed
                    InterstitialAds.showInterstitial(
                        activity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        false,
                        GalbeRioResultCallback(fragment, activity, 1)
                    )
                }
            }
            3 -> {
                // Same outcome logging as kind 1, but ends with loadResult(true) instead of
                // select2x.
                val result = (event as Number).toInt()
                val fragment = this.fragment
                if (result != 0) {
                    if (result == 1) {
                        (this.activity as MainActivity).logAnalyticsEvent("inner_ad_show", true)
                    }
                } else {
                    val context = fragment.getContext()
                    if (context != null) {
                        (context as MainActivity).logAnalyticsEvent("inner_ad_error", true)
                    }
                }
                fragment.loadResult(true)
            }
            else -> {
                val rewarded = event as Boolean
                val fragment = this.fragment
                // A failed rewarded ad shows a toast and then an interstitial with a kind 3
                // callback, which also ends in loadResult(true).
                if (rewarded) {
                    fragment.loadResult(true)
                } else {
                    val activity = this.activity
                    Toast.makeText(activity, activity.getString(2131951676), 0).show()
                    InterstitialAds.showInterstitial(
                        activity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        false,
                        GalbeRioResultCallback(fragment, activity, 3)
                    )
                }
            }
        }
    }
}
