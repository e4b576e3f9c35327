/*
 * Fills the colorize result screen's before/after slider for one mode. Modes 2 and 3 pick the
 * enhanced 2x or 3x images, and any other value picks the original and colorized bitmaps. The
 * before source is also loaded through Coil, blurred, into the background view, and the slider's
 * maximum height is capped to that view's height. An exception in these steps shows a toast. The
 * Before/After labels are made visible after the try whether or not the fragment has a context.
 */
package ui.preview

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.BlurTransformation
import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

class LoadSliderImagesJob(
    private val fragment: ColorizeResultFragment,
    private val mode: Int,
    private val animate: Boolean
) {
    fun run() {
        val ctx = fragment.context
        // Without a context all image and layout work is skipped, but the label visibility at the
        // end still runs.
        if (ctx != null) {
            try {
                val binding = fragment.binding
                // The background uses the same source as the slider's before image, e.g. mode 3
                // blurs enhanced3xSource and mode 0 blurs originalBitmap.
                val bgBitmap = when (mode) {
                    2 -> fragment.enhanced2xSource
                    3 -> fragment.enhanced3xSource
                    else -> fragment.originalBitmap
                }

                // Blurred copy of the image as background
                val loader = Coil.imageLoader(binding.ivBg.context)
                val req = ImageRequest.Builder(binding.ivBg.context).apply {
                    data(bgBitmap)
                    target(binding.ivBg)
                    transformations(BlurTransformation(ctx, 3f))
                }.build()
                // enqueue returns at once and loads in the background, so the image may not be in
                // ivBg yet when its height is read below.
                loader.enqueue(req)

                val beforeAfter = binding.slider
                val beforeImg = when (mode) {
                    2 -> fragment.enhanced2xSource
                    3 -> fragment.enhanced3xSource
                    else -> fragment.originalBitmap
                }
                if (beforeImg != null) {
                    beforeAfter.setBeforeImage(beforeImg, ColorizeResultCallback(fragment, 5))
                }

                val afterImg = when (mode) {
                    2 -> fragment.enhanced2xBitmap
                    3 -> fragment.enhanced3xBitmap
                    else -> fragment.colorizedBitmap
                }
                // BeforeAfterLoadCallback receives animate, mode and ctx, so whatever runs after
                // the bitmap is processed can depend on them.
                if (afterImg != null) {
                    beforeAfter.processBitmap(
                        afterImg,
                        BeforeAfterLoadCallback(fragment, animate, mode, ctx)
                    )
                } else {
                    // Only created, never invoked
                    BeforeAfterErrorLambda(fragment, beforeAfter, 1)
                }

                // Match the slider's height to the background image
                val layoutParams = beforeAfter.layoutParams as ConstraintLayout.LayoutParams
                // height is ivBg's current laid-out height, which is 0 if the view has not been
                // measured yet.
                layoutParams.matchConstraintMaxHeight = binding.ivBg.height
                beforeAfter.requestLayout()

                Log.d(
                    "ColorizeResultFragment",
                    "width=${beforeAfter.width} \t height=${beforeAfter.height}"
                )
                Log.d(
                    "ColorizeResultFragment",
                    "width=${binding.ivBg.width} \t height=${binding.ivBg.height}"
                )
            } catch (e: Exception) {
                // Reached for any failure above, including a layoutParams cast that is not
                // ConstraintLayout.LayoutParams; steps after the failing one are skipped.
                fragment.context?.getString(2131952042)?.let { fragment.showToast(it) }
            }
        }
        // The safe calls skip a label that is null.
        fragment.binding.slider.tvAfter?.visibility = View.VISIBLE
        fragment.binding.slider.tvBefore?.visibility = View.VISIBLE
    }
}
