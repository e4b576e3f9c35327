/*
 * Handles one callback result for ColorizeResultFragment, and the fixed kind decides how the
 * single argument is cast and handled. Most kinds cast it to Boolean, and several log analytics
 * events through the hosting MainActivity. Kinds 0 and 3 set banner visibility together with
 * resultViewModel.ready, and kind 3 then starts adShowCoroutine on the view model's IO scope.
 * Kinds 7 and 8 post a ColorizeResultRunnable to the UI thread and then store or reset the result
 * of whichever enhancement pass is current.
 */
package ui.preview

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.graphics.Bitmap

// kind selects which fragment callback this instance handles
@Suppress("UNCHECKED_CAST")
class ColorizeResultCallback(private val fragment: ColorizeResultFragment, private val kind: Int) :
    (Any?) -> Unit {

    /**
     * The cast in each branch must match the kind, so a null or wrongly typed argument throws, for
     * example a Bitmap passed with kind 0.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val isFailed = p1 as Boolean
                if (isFailed) {
                    fragment.activity?.let {
                        (it as MainActivity).logAnalyticsEvent(
                            "colorize_image_load_after_failed",
                            true
                        )
                    }
                } else {
                    fragment.activity?.let {
                        (it as MainActivity).logAnalyticsEvent(
                            "colorize_image_load_after_success",
                            true
                        )
                    }
                    // Premium users, as judged by isPremiumUser on the preferences, get the banner
                    // hidden and ready cleared. A null preferences object compares unequal to
                    // true, so the banner shows and ready is set.
                    if (fragment.appPreferences?.let { isPremiumUser(it) } == true) {
                        (fragment.binding.banner.root as ConstraintLayout).visibility = View.GONE
                        fragment.resultViewModel.ready = false
                    } else {
                        (fragment.binding.banner.root as ConstraintLayout).visibility = View.VISIBLE
                        fragment.resultViewModel.ready = true
                    }
                }
            }

            1 -> {
                val display = p1 as Boolean
                if (display) {
                    fragment.activity?.let {
                        (it as MainActivity).logAnalyticsEvent(
                            "colorize_image_load_before_success",
                            true
                        )
                    }
                    Log.d("ColorizeResultFragment", "BeforeAfter Displayed")
                } else {
                    fragment.activity?.let {
                        (it as MainActivity).logAnalyticsEvent(
                            "colorize_image_load_before_failed",
                            true
                        )
                    }
                }
            }

            2 -> {
                val purchaseSuccess = p1 as Boolean
                // This only reacts while the colorize result screen is the current navigation
                // destination, so a purchase that completes elsewhere leaves this fragment's views
                // alone.
                if (purchaseSuccess && fragment.findNavController().currentDestination?.id == R.id.menu_colorize_result) {
                    // With a paywallVersion of 2, the event name becomes
                    // buy_lifetime_s2_colorize_result.
                    fragment.activity?.let {
                        (it as MainActivity).logAnalyticsEvent(
                            "buy_lifetime_s" + AppConfig.paywallVersion + "_colorize_result",
                            true
                        )
                    }
                    fragment.binding.toolbar.visibility = View.GONE
                    fragment.binding.tvProBadge.visibility = View.GONE
                    // INVISIBLE, unlike the GONE used above, keeps the watermark's layout space so
                    // that the surrounding views do not shift.
                    fragment.binding.ivWatermark.visibility = View.INVISIBLE
                    fragment.binding.tvWatermark.visibility = View.INVISIBLE
                }
            }

            3 -> {
                val shouldShowAd = p1 as Boolean
                if (shouldShowAd) {
                    (fragment.binding.banner.root as ConstraintLayout).visibility = View.GONE
                    // ready is cleared before the launch, so adShowCoroutine reads false unless
                    // something sets it again before the coroutine runs.
                    fragment.resultViewModel.ready = false
                    // Nothing is launched if the fragment is detached or imageViewModel has no
                    // image id, and that id is passed as adShowCoroutine's third argument.
                    fragment.context?.let { context ->
                        fragment.imageViewModel.getImageId()?.let { id ->
                            val viewModel = fragment.resultViewModel
                            // The work runs on the IO dispatcher within viewModelScope, so it is
                            // cancelled with the view model rather than with the fragment.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                adShowCoroutine(
                                    viewModel,
                                    context,
                                    id
                                )
                            }
                        }
                    }
                } else {
                    logValue("showAd: callback false", "ColorizeResultFragment")
                }
            }

            4 -> {
                // Going through Number accepts either an Int or a Long id.
                val imageId = (p1 as Number).toLong()
                logValue("insertingColorizedImageInDb: original & enhanced image added to db", "ColorizeResultFragment")
                fragment.imageViewModel.colorizeRecordId = imageId
            }

            5 -> {
                val isFailed = p1 as Boolean
                fragment.activity?.let {
                    if (isFailed) {
                        (it as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_after_failed",
                            true
                        )
                    } else {
                        (it as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_after_success",
                            true
                        )
                    }
                }
            }

            6 -> {
                val state = p1 as Boolean
                // state is only logged, and adLoadedStatus.h is called with true whichever value
                // arrives.
                Log.i("ColorizeResultFragment", "initClicks: $state")
                fragment.activity?.let { (it as MainActivity).adLoadedStatus.h(true) }
            }

            7 -> {
                val bitmap = p1 as Bitmap
                Log.d("ColorizeResultFragment", "retrievingAndLoadingImages: success in loadFinalResponseImage $bitmap")
                // Runnable kind 5 falls to ColorizeResultRunnable's else branch, which dismisses
                // the loading dialog on the UI thread.
                fragment.activity?.runOnUiThread(
                    ColorizeResultRunnable(
                        fragment,
                        5
                    )
                )
                // The enhancement flags pick the slot. With neither flag set, the colorized bitmap
                // is stored; with only isEnhanced2x set, the 2x bitmap is stored; with both set,
                // the 3x bitmap is stored.
                if (!fragment.isEnhanced2x) {
                    fragment.colorizedBitmap = bitmap
                    fragment.isImageDownloaded = true
                } else if (!fragment.isEnhanced3x) {
                    fragment.enhanced2xBitmap = bitmap
                    fragment.isSecondPass = true
                } else {
                    fragment.enhanced3xBitmap = bitmap
                    fragment.isThirdPass = true
                }
            }

            8 -> {
                val bitmap = p1 as Bitmap?
                Log.d("ColorizeResultFragment", "retrievingAndLoadingImages: error in loadFinalResponseImage")
                // Kind 6 likewise ends in discardLoadingDialog, so the dialog closes on failure as
                // well as on success.
                fragment.activity?.runOnUiThread(
                    ColorizeResultRunnable(
                        fragment,
                        6
                    )
                )
                // This clears the completion flag for the same pass that kind 7 would have filled,
                // and no bitmap field is touched.
                if (!fragment.isEnhanced2x) {
                    fragment.isImageDownloaded = false
                } else if (!fragment.isEnhanced3x) {
                    fragment.isSecondPass = false
                } else {
                    fragment.isThirdPass = false
                }
            }

            9 -> {
                val shouldShowAd = p1 as Boolean
                // shouldShowAd is only logged, and the adLoadedStatus call gets true either way.
                logValue("showAd: $shouldShowAd", "ColorizeResultFragment")
                fragment.mainActivity?.adLoadedStatus?.h(true)
            }

            else -> {
                // Any kind outside 0 to 9 lands here. A true argument requests storage permissions
                // with false, and a false argument does nothing.
                val shouldShowAd = p1 as Boolean
                if (shouldShowAd) {
                    fragment.requestStoragePermissions(false)
                }
            }
        }
    }
}
