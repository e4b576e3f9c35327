package ui.preview

import bundles.BundleUtils
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import java.io.File

fun ColorizeResultFragment.savedImageCoroutine(file: File) {
    // Skipped if detached. The analytics event is only logged when the activity is a MainActivity.
    context?.getString(R.string.image_saved_toast)?.let { showToast(it) }
    (activity as? MainActivity)?.logAnalyticsEvent("image_saved", true)

    // The destination receives the saved file's path under "image_path".
    navigateToFragment(
        R.id.navigation_home,
        R.id.ImageViewFragment,
        BundleUtils.fromPairs(Pair("image_path", file.path))
    )

}
