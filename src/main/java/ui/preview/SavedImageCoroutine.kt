/*
 * After a save, shows the saved-image toast, logs "image_saved" when hosted by MainActivity, and
 * opens the result image screen with the file's path under "image_path".
 */
package ui.preview

import androidx.core.os.bundleOf
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import java.io.File

fun ColorizeResultFragment.savedImageCoroutine(file: File) {
    context?.getString(R.string.image_saved)?.let { showToast(it) }
    (activity as? MainActivity)?.logAnalyticsEvent("image_saved", true)

    navigateToFragment(
        R.id.action_preview_to_resultImage,
        R.id.resultImage,
        bundleOf(Pair("image_path", file.path))
    )

}
