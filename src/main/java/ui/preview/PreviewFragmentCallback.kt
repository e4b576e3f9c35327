/*
 * Routes single-argument results from image loading, purchases, ads, database inserts and
 * permission prompts back into the preview fragment. caseIndex is fixed at construction and
 * chooses the branch. Each branch casts p1 to the type its caller supplies: Boolean for most
 * branches, Number for case 4 and Bitmap for cases 7 and 8, so any other argument type throws
 * ClassCastException. Branches log analytics through MainActivity when the fragment is attached,
 * toggle bound views, and update previewViewModel.ready, selectedEnhanceId or the fragment's
 * bitmap fields that LoadImagesCoroutine reads.
 */
package ui.preview

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "PreviewFragment"

class PreviewFragmentCallback(
    val fragment: PreviewFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // In this case true means the load failed: only the failure event is logged and
                // the ad layout is left untouched.
                if (p1 as Boolean) {
                    val activity = fragment.activity
                    if (activity != null) {
                        (activity as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_after_failed",
                            true
                        )
                    }
                } else {
                    val activity = fragment.activity
                    if (activity != null) {
                        (activity as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_after_success",
                            true
                        )
                    }
                    // On success, non-premium users see the native ad with ready=true, and premium
                    // users have it hidden with ready=false.
                    if (isPremiumUser(fragment.appContextHolder)) {
                        fragment.binding.nativeAdLayout.root.visibility = View.GONE
                        fragment.previewViewModel.ready = false
                    } else {
                        fragment.binding.nativeAdLayout.root.visibility = View.VISIBLE
                        fragment.previewViewModel.ready = true
                    }
                }
            }

            1 -> {
                // This case uses the opposite meaning from case 0: here true is success.
                if (p1 as Boolean) {
                    val activity = fragment.activity
                    if (activity != null) {
                        (activity as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_before_success",
                            true
                        )
                    }
                    Log.d(TAG, "BeforeAfter Displayed")
                } else {
                    val activity = fragment.activity
                    if (activity != null) {
                        (activity as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_before_failed",
                            true
                        )
                    }
                }

            }

            2 -> {
                if (p1 as Boolean) {
                    // Changes apply only while the preview screen is the current navigation
                    // destination, so a true result that arrives after navigating away changes
                    // nothing.
                    if (fragment.findNavController().currentDestination?.id == R.id.previewFragment
                    ) {
                        val activity = fragment.activity
                        if (activity != null) {
                            (activity as MainActivity).logAnalyticsEvent(
                                "buy_lifetime_s${AppConfig.paywallVersion}_enhance_result",
                                true
                            )
                        }
                        // Passing four nulls clears every compound drawable from the save button.
                        fragment.binding.btnSave.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        fragment.binding.layoutToolbar.root.visibility = View.GONE
                        fragment.binding.ivPremium.visibility = View.GONE
                    }
                }
            }

            3 -> {
                if (p1 as Boolean) {
                    fragment.binding.nativeAdLayout.root.visibility = View.GONE
                    // ready is cleared before the ad coroutine starts. selectedEnhanceId is passed
                    // as its timeout argument, and nothing is launched if the context or the id is
                    // null.
                    fragment.previewViewModel.ready = false
                    fragment.context?.let { context ->
                        fragment.imageViewModel.selectedEnhanceId?.let { id ->
                            fragment.previewViewModel.viewModelScope.launch(Dispatchers.IO) {
                                altAdShowCoroutine(
                                    viewModel = fragment.previewViewModel,
                                    context = context,
                                    timeout = id
                                )
                            }
                        }
                    }
                } else {
                    logValue("showAd: callback false", TAG)
                }
            }

            4 -> {
                logValue("insertingEnhancedImageInDb: original & enhanced image added to db", TAG)
                // Stores the id reported after the database insert; LoadImagesCoroutine's cached
                // branch later reads it to start addSecondEnhanceTask.
                fragment.imageViewModel.selectedEnhanceId = (p1 as Number).toLong()

            }

            5 -> {
                val activity = fragment.activity
                if (activity != null) {
                    // Uses the same event mapping as case 0 (true logs failure) but only logs, and
                    // does nothing when the fragment is detached.
                    if (p1 as Boolean) {
                        (activity as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_after_failed",
                            true
                        )
                    } else {
                        (activity as MainActivity).logAnalyticsEvent(
                            "enhancer_image_load_after_success",
                            true
                        )
                    }
                }

            }

            6 -> {
                // The Boolean appears only in this log line; adLoadedStatus.h(true) is called
                // whatever its value.
                Log.i(TAG, "initClicks: ${p1 as Boolean}")
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).adLoadedStatus.h(true)
                }

            }

            7 -> {
                val bitmap = p1 as Bitmap

                Log.d(TAG, "retrievingAndLoadingImages: success in loadFinalResponseImage $bitmap")
                // runOnUiThread runs the runnable at once when it is called on the main thread and
                // posts it otherwise, so with a main-thread caller it runs before the fields below
                // are assigned.
                fragment.activity?.runOnUiThread(
                    PreviewFragmentRunnable(
                        fragment,
                        5
                    )
                )
                // Cached results go to finalBitmap with isPaused=true, and fresh ones go to
                // enhancedBitmap with hasEnhancedImage=true.
                if (fragment.isFromCache) {
                    fragment.finalBitmap = bitmap
                    fragment.isPaused = true
                } else {
                    fragment.enhancedBitmap = bitmap
                    fragment.hasEnhancedImage = true
                }
            }

            8 -> {
                p1 as Bitmap
                Log.d(TAG, "retrievingAndLoadingImages: error in loadFinalResponseImage")
                fragment.activity?.runOnUiThread(
                    PreviewFragmentRunnable(
                        fragment,
                        6
                    )
                )
                // Resets only the flag that case 7 would set for the same isFromCache value, and
                // leaves the bitmap fields as they were.
                if (fragment.isFromCache) {
                    fragment.isPaused = false
                } else {
                    fragment.hasEnhancedImage = false
                }
            }

            9 -> {
                logValue("showAd: ${p1 as Boolean}", TAG)
                // With a null mainActivity only the log line takes effect.
                fragment.mainActivity?.adLoadedStatus?.h(true)
            }

            else -> {
                // Any caseIndex outside 0..9 asks for storage permissions with false when p1 is
                // true.
                if (p1 as Boolean) {
                    fragment.requestStoragePermissions(false)
                }
            }
        }
    }
}
