/*
 * Loads the final enhanced image from enhancedImageUrl through loadFinalResponseImage with
 * callbacks 7 and 8. It then either loads the original image's bitmap or posts runnable 4 on the
 * UI thread. It returns at once when there is no context or no original image path.
 */
package ui.preview

import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment

class ProcessPreviewCoroutine(
    private val fragment: PreviewFragment,
    private val isRetry: Boolean,
    private val isEnhanced: Boolean,
) {
    suspend fun process() {
        val context = fragment.context ?: return
        val imagePath = fragment.originalImagePath ?: return
        // A cached result's URL is kept in enhancedImageUrl too (PreviewAdCallback writes it), so
        // both branches read that field.
        val imageUrl = if (fragment.isFromCache) fragment.enhancedImageUrl else fragment.enhancedImageUrl
        loadFinalResponseImage(
            context,
            imageUrl,
            PreviewFragmentCallback(fragment, 7),
            PreviewFragmentCallback(fragment, 8)
        )
        // A paused fragment and one that already has an enhanced image both go to loadBitmap with
        // the same arguments. Otherwise runnable 4 runs on the main thread, and it is skipped if
        // the activity is gone.
        if (fragment.isPaused) {
            PreviewFragment.loadBitmap(fragment, imagePath, isRetry, isEnhanced)
        } else if (fragment.hasEnhancedImage) {
            PreviewFragment.loadBitmap(fragment, imagePath, isRetry, isEnhanced)
        } else {
            fragment.activity?.runOnUiThread(PreviewFragmentRunnable(fragment, 4))
        }
    }
}
