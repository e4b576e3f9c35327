/*
 * Fills the preview dialog's before/after slider for a BulkImage. The upscaled bitmap is shown
 * blurred behind the slider and is also set as one side of the slider, and the before bitmap is
 * processed into the other side. Views are looked up on BundleUtils.dialog, so nothing happens
 * unless that dialog is set and holds both views. onResult gets the slider's load result for the
 * upscaled bitmap, or false if any step throws.
 */
package app.enhancer.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.bitmap.logValue
import app.imageload.ImageRequestBuilder
import app.imageload.SharedImageLoader
import app.ui.util.BlurTransformation
import app.util.BundleUtils
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.models.BulkImage
import androidx.constraintlayout.widget.ConstraintLayout

internal inline fun enhancePreview(image: BulkImage, context: Context, crossinline onResult: (Boolean) -> Unit) {
    val before_after = BundleUtils.dialog?.findViewById<BeforeAfterSlider>(R.id.before_after)
    val image_load_before =
        BundleUtils.dialog?.findViewById<ImageView>(R.id.image_load_before)
    if (before_after != null && image_load_before != null) {
        val after = image.upScaledBitmap
        val before = image.upScaledBitmapBefore
        try {
            val blurImageRequest = ImageRequestBuilder(context)
                .data(after)
                .transformation(BlurTransformation(context, 3f))
                .into(image_load_before)  // 3f adjusts blur intensity
                .build()

            SharedImageLoader.get(context).enqueue(blurImageRequest)
        logValue("Blurred Displayed", "EnhancePreviewDialog")

            // When the upscaled bitmap is null, setBeforeImage is skipped and onResult is not
            // called from this block.
            after?.let {bitmap ->
                before_after.setBeforeImage(bitmap){
                    onResult(it)
                }
            }
            before?.let {bitmap ->
                before_after.processBitmap(bitmap, BeforeImageLoadCallback)
            }
            // Matches the slider's height to the blurred view's current height, which is 0 if that
            // view has not been laid out yet.
            val layoutParams = before_after.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = image_load_before.height
            before_after.requestLayout()

            Log.d("EnhancePreviewDialog", "width=${before_after.width} \t height=${before_after.height}\n" +
                    "width=${image_load_before.width} \t height=${image_load_before.height}")

        } catch (e: Exception) {
            logValue(context.getString(R.string.unable_to_load), "EnhancePreviewDialog")
            onResult(false)
        }

        // These labels are shown even after a failure, because they sit outside the try block.
        before_after.tvAfter?.visibility = View.VISIBLE
        before_after.tvBefore?.visibility = View.VISIBLE

    }
}
