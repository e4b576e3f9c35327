/*
 * Fills the preview screen from bitmaps the fragment already holds: a blurred copy goes to the
 * background, one bitmap becomes the slider's before image, and a preview bitmap is passed to the
 * slider's processBitmap with a BeforeAfterLoadHandler. The enhanced flag picks which fragment
 * bitmaps are read in each step. The slider's maximum height is then tied to the background's
 * current height. The before/after labels are shown at the end even when there was no context or
 * loading failed.
 */
package ui.preview

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.BlurTransformation
import coil.load
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment

class LoadPreviewImages(
    private val fragment: PreviewFragment,
    private val enhanced: Boolean
) {
    fun load() {
        // Without a context nothing is loaded, but the labels at the end are still made visible.
        fragment.context?.let { context ->
            try {
                val bitmap = if (enhanced)
                    fragment.finalBitmap
                else
                    fragment.enhancedBitmap
                // Coil's load runs asynchronously, so the blurred background (radius 3f) may not
                // be drawn yet when the height is read below.
                fragment.binding.ivBg.load(bitmap) {
                    transformations(BlurTransformation(context, 3f))
                }

                (if (enhanced) fragment.finalBitmap else fragment.enhancedBitmap)?.let { beforeBitmap ->
                    fragment.binding.beforeAfterSlider.setBeforeImage(
                        beforeBitmap,
                        PreviewFragmentCallback(fragment, 5)
                    )
                }
                val bitmapLoad = if (enhanced)
                    fragment.enhancedPreviewBitmap
                else
                    fragment.originalPreviewBitmap
                // processBitmap is only called with a non-null preview bitmap, so a missing
                // preview leaves the slider's after side unset.
                if (bitmapLoad != null) {
                    fragment.binding.beforeAfterSlider.processBitmap(bitmapLoad,
                        BeforeAfterLoadHandler(
                            fragment,
                            enhanced,
                            context
                        )
                    )
                } else {
                    BeforeAfterFailedCallback(
                        fragment,
                        fragment.binding.beforeAfterSlider, 0
                    )
                }
                (fragment.binding.beforeAfterSlider.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
                    fragment.binding.ivBg.height
                // The max height is taken from ivBg's height at this moment and only takes effect
                // on the layout pass that requestLayout schedules.
                fragment.binding.beforeAfterSlider.requestLayout()
                Log.d("PreviewFragment", "width=${fragment.binding.beforeAfterSlider.width} \t height=${fragment.binding.beforeAfterSlider.height}")
                Log.d("PreviewFragment", "width=${fragment.binding.ivBg.width} \t height=${fragment.binding.ivBg.height}")
            } catch (e: Exception) {
                // The context is looked up again, so the toast is skipped if the fragment has lost
                // its context.
                fragment.context?.getString(R.string.failed_to_retrieve_images)
                    ?.let { fragment.showToast(it) }
            }
        }
        fragment.binding.beforeAfterSlider.tvAfter?.visibility = View.VISIBLE
        fragment.binding.beforeAfterSlider.tvBefore?.visibility = View.VISIBLE
    }
}
