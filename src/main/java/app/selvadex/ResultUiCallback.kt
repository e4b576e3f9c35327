/*
 * Handles results aimed at the face swap preview fragment, with the branch chosen by kind. A
 * purchase result hides the premium hints, and a database insert stores the new image id. An image
 * load records the bitmap and a flag in one of three slots, depending on how far enhancement has
 * gone. The remaining kinds call h(true) on the activity's adLoadedStatus or request storage
 * permissions.
 */
package app.selvadex

import android.graphics.Bitmap
import android.support.v4.media.session.a_2
import android.util.Log
import app.bitmap.logValue
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

internal class ResultUiCallback(
    private val fragment: PreviewGalbeRioFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (this.kind) {
            0 -> {
                // Only a successful purchase while the a_2 lookup matches this fixed id logs the
                // event and hides the hints. A null lookup fails the check.
                if ((event as Boolean) &&
                    a_2.j(this.fragment).g()?.h == 2131297718
                ) {
                    val mainActivity = this.fragment.getActivity()
                    if (mainActivity != null) {
                        (mainActivity as MainActivity).logAnalyticsEvent(
                            "buy_lifetime_s" + AppConfig.lifetimeSuffix + "_face_swap_result",
                            true
                        )
                    }
                    // purchase done: hide the premium and ad hints
                    this.fragment.binding.ivSavePro.setVisibility(8)
                    this.fragment.binding.tvSavePro.setVisibility(8)
                    // The enhance hints use 4 (INVISIBLE) and keep their layout space, while the
                    // save hints use 8 (GONE).
                    this.fragment.binding.ivEnhancePro.setVisibility(4)
                    this.fragment.binding.tvEnhancePro.setVisibility(4)
                }
            }
            1 -> {
                val id = (event as Number).toLong()
                Log.d(
                    "PreviewGalbeRioFragment",
                    "insertingFaceSwappedImageInDb: original & face swapped image added to db"
                )
                // The inserted row id is stored in the view model as a string.
                this.fragment.enhanceViewModel._imageId = id.toString()
            }
            2 -> {
                val bitmap = event as Bitmap
                Log.d(
                    "PreviewGalbeRioFragment",
                    "retrievingAndLoadingImages: success in loadFinalResponseImage $bitmap"
                )
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    // FragmentActionRunnable with kind 0 is posted through runOnUiThread, while
                    // the bookkeeping below runs on the calling thread.
                    activity.runOnUiThread(FragmentActionRunnable(this.fragment, activity, 0))
                }
                when {
                    // Stages are checked in order. enhancementFinished stores savedBitmap,
                    // showEnhanced alone stores enhancedBitmap, and neither stores originalBitmap,
                    // each setting its matching flag.
                    this.fragment.enhancementFinished -> {
                        this.fragment.savedBitmap = bitmap
                        this.fragment.enhancing2x = true
                    }
                    this.fragment.showEnhanced -> {
                        this.fragment.enhancedBitmap = bitmap
                        this.fragment.enhancedTwice = true
                    }
                    else -> {
                        this.fragment.originalBitmap = bitmap
                        this.fragment.imageDownloaded = true
                    }
                }
            }
            3 -> {
                val bitmap = event as Bitmap?
                Log.d(
                    "PreviewGalbeRioFragment",
                    "retrievingAndLoadingImages: error in loadFinalResponseImage"
                )
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    activity.runOnUiThread(FragmentActionRunnable(this.fragment, activity, 1))
                }
                when {
                    // The same stage order clears only the matching flag, so a failed load leaves
                    // bitmaps stored earlier in place.
                    this.fragment.enhancementFinished -> {
                        this.fragment.enhancing2x = false
                    }
                    this.fragment.showEnhanced -> {
                        this.fragment.enhancedTwice = false
                    }
                    else -> {
                        this.fragment.imageDownloaded = false
                    }
                }
            }
            4 -> {
                val loaded = event as Boolean
                logValue("showAd: $loaded", "PreviewGalbeRioFragment")
                // h(true) is called whatever the logged value is, but only when both mainActivity
                // and adLoadedStatus are non-null.
                val activity = this.fragment.mainActivity
                if (activity != null) {
                    val status = activity.adLoadedStatus
                    if (status != null) {
                        status.h(true)
                    }
                }
            }
            else -> {
                val granted = event as Boolean
                // A false flag leaves permissions untouched.
                if (granted) {
                    this.fragment.requestStoragePermissions(false)
                }
            }
        }
    }
}
