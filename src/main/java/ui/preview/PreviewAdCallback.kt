/*
 * Serves as one callback type for three flows, chosen by index. With 0, p1 is an UpscaledImage
 * that is stored, the enhance dialog is closed and the preview reloads from the built URL. With 1,
 * p1 is a number from the inner ad, and the loading dialog is shown. Any other index takes a
 * Boolean from the save ad; a failed save ad chains into an interstitial whose result returns
 * through a new instance with index 1. p1 must match the type each branch casts to, otherwise a
 * ClassCastException is thrown.
 */
package ui.preview

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import app.ads2.InterstitialAds
import app.bitmap.logValue
import app.enhancer.dialog.ImageEnhanceDialog
import config.AppConfig

class PreviewAdCallback(val activity: PreviewFragment,val function1: FragmentActivity,val index: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (index) {
            0     -> {
                val image = p1 as UpscaledImage
                Log.d("PreviewFragment", "enhanceImage: Success \n$image")
                activity.isFromCache = true
                // An IllegalStateException from setting the view model's image is swallowed, so
                // dialog dismissal and the URL rebuild still run afterwards.
                try {
                    activity.imageViewModel.upscaledImage = image
                    Log.d("ImageVM", "setUpscaledImageSecond: $image")
                } catch (e: IllegalStateException) {
                }
                logValue(
                    "dismiss enhance dialog called",
                    "EditImageFragment"
                )
                // The dialog is only touched while the host activity is alive. Clearing the static
                // field afterwards keeps a later call from dismissing it a second time.
                if (!function1.isFinishing && !function1.isDestroyed) {
                    val dialog = ImageEnhanceDialog.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                        ImageEnhanceDialog.dialog = null
                    }
                }
                if ((activity as PreviewFragment).isFromCache) {
                    try {
                        val sb = StringBuilder()
                        sb.append(AppConfig.baseUrl)
                        val imageViewModel = (activity as PreviewFragment).imageViewModel
                        Log.d("ImageVM", "getUpscaledImageSecond: ${imageViewModel.upscaledImage}")
                        // The URL is AppConfig.baseUrl followed by the image's data; if
                        // upscaledImage is null, the builder appends the text null instead.
                        sb.append(imageViewModel.upscaledImage?.data)
                        (activity as PreviewFragment).enhancedImageUrl = sb.toString()
                        Log.i("PreviewFragment", "updatingImageResult: " + (activity as PreviewFragment).enhancedImageUrl)
                        PreviewFragment.showLoadingDialog(activity, false)
                        PreviewFragment.loadImages(activity, 1)
                    } catch (e: Exception) {
                        Log.d("PreviewFragment", "Error Updating Image Result")
                    }
                } else Log.d("PreviewFragment", "updatingImageResult: Issue while updating")                }

            1 -> {
                // 0 logs an ad error and 1 logs an ad show; any other number logs nothing, but the
                // loading dialog is shown in every case.
                when ((p1 as Number).toInt()) {
                    0 -> {
                        (activity as PreviewFragment).context?.let { (it as MainActivity).logEvent("inner_ad_error", true) }
                    }

                    1 -> {
                        (function1 as MainActivity).logEvent("inner_ad_show", true)
                    }
                }
                PreviewFragment.showLoadingDialog(activity, true)
            }
            else -> {
            if (p1 as Boolean) {
                (activity as PreviewFragment).activity?.let { (it as MainActivity).logEvent("save_ad_show", true) }
                PreviewFragment.showLoadingDialog(activity, true)
            } else {
                (activity as PreviewFragment).activity?.let { (it as MainActivity).logEvent("save_ad_error", true) }
                // The interstitial's result comes back through index 1, so it logs inner-ad events
                // rather than save-ad ones.
                InterstitialAds.showInterstitial(
                    function1, "YOUR_AD_UNIT_ID", false, PreviewAdCallback(activity, function1,1)
                )
            }

            }
        }
        return Unit
        }
}
