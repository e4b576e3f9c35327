/*
 * Finishes a successful save: shows the saved toast, clears the image cache, logs image_saved when
 * the host is MainActivity, and then either uploads or opens the result screen.
 */
package app.talnedor

import androidx.core.os.bundleOf
import app.bitmap.clearImageCache
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import java.io.File

internal fun handleSaveComplete(fragment: EldeRoResultFragment, file: File) {
    fragment.context?.getString(R.string.image_saved)?.let { fragment.showToast(it) }
    fragment.context?.let { clearImageCache(it) }
    val activity = fragment.activity
    if (activity is MainActivity) {
        activity.logAnalyticsEvent(
            "image_saved", true
        )
    }
    // The flag is cleared before uploadImage, so one flagged save leads to one upload; otherwise
    // the saved path is passed to resultImage.
    if (fragment.viewModel.isSaving) {
        fragment.viewModel.isSaving = false
        fragment.uploadImage()
    } else {
        fragment.navigateToFragment(
            R.id.bgRemoveResult,
            R.id.resultImage,
            bundleOf(
                "image_path" to file.path,
                "from_bg_remover" to true
            )
        )
    }
}
