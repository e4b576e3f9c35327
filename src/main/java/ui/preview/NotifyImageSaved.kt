/*
 * Runs the steps that follow a finished save: a toast, an "image_saved" analytics event when
 * hosted by MainActivity, clearing the image cache, then navigation to the result screen with the
 * file's path under "image_path".
 */
package ui.preview

import androidx.core.os.bundleOf
import app.bitmap.clearImageCache
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import java.io.File

class NotifyImageSaved(
    private val fragment: PreviewFragment,
    private val file: File
) {
    suspend fun notifySaved() {
        fragment.context?.getString(R.string.image_saved)?.let { message ->
            fragment.showToast(message)
        }
        if (fragment.activity is MainActivity) {
            (fragment.activity as MainActivity).logAnalyticsEvent("image_saved", true)
        }
        // The cache is cleared before navigating away, and is skipped without a context.
        fragment.context?.let { it1 -> clearImageCache(it1) }
        fragment.navigateToFragment(
            R.id.action_preview_to_resultImage,
            R.id.resultImage,
            bundleOf("image_path" to file.path)
        )
    }
}
