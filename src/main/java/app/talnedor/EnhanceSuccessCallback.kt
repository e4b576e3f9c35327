/*
 * On a successful upscale, records an analytics event keyed by a response-time bucket and
 * dismisses the dialog. It then stores the image path and the upscaled result in imageViewModel
 * and navigates to the preview destination with the file's absolute path.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import app.bitmap.getResponseTimeBucket
import app.bitmap.logValue
import androidx.core.os.bundleOf
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Callback for successful upscaling.
 * Navigates to the enhance fragment with the original image path.
 */
class EnhanceSuccessCallback(
    val requestId: Long,
    val fragment: EldeRoResultFragment,
    val activity: FragmentActivity,
    val pathRef: Ref.ObjectRef<*>,
    val imageFile: File
) : Function1<UpscaledImage, Unit> {
    override fun invoke(upscaledImage: UpscaledImage) {
        // The bucket is derived from requestId by getResponseTimeBucket and becomes the suffix of
        // the event name.
        val bucket = getResponseTimeBucket(requestId)
        fragment.mainActivity3?.logAnalyticsEvent("enhance_api_success_$bucket", true)
        logValue("enhanceImage: Success \n$upscaledImage", fragment.logTag)
        EldeRoResultFragment.dismissDialogSafely(fragment, activity)
        // An IllegalStateException anywhere in this block is dropped, so the path may already be
        // updated when navigation fails. pathRef.element must hold a String, or the cast throws
        // uncaught.
        try {
            fragment.imageViewModel.value.updateImagePath(pathRef.element as String)
            fragment.imageViewModel.value.updateUpscaledImage(upscaledImage)

            val originalImageUri = imageFile.absoluteFile.toString()
            fragment.navigateToFragment(
                R.id.bgRemoveResult,
                R.id.previewFragment,
                bundleOf("originalImage" to originalImageUri)
            )
        } catch (_: IllegalStateException) {
        }
    }
}
