/*
 * Handles the Boolean result of loading the before/after image in ColorizeResultFragment. On
 * success it logs to analytics, writes the image's status on the IO dispatcher and toggles the
 * enhance views; on failure it only logs.
 */
package ui.preview

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class BeforeAfterLoadCallback(
    private val fragment: ColorizeResultFragment,
    private val fromTab: Boolean,
    private val mode: Int,
    private val context: Context,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val loaded = p1 as Boolean

        // Nothing happens when the fragment is no longer attached to an activity.
        fragment.activity?.let {
            if (loaded) {

                (it as MainActivity).logAnalyticsEvent("enhancer_image_load_before_success", true)
                Log.d("ColorizeResultFragment", "BeforeAfter Displayed")
                val currentId = fragment.imageViewModel.getImageId()
                if (currentId != null) {
                    val id = currentId.toLong()
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // A mode of 2 or 3 is stored as that status and any other mode as 1 (see
                        // setImageStatus).
                        setImageStatus(mode, context, id)
                    }
                }
                // When opened from a tab the enhance views are hidden; otherwise they are shown.
                if (fromTab) {
                    fragment.toggleEnhanceViews(false)
                } else {
                    fragment.toggleEnhanceViews(true)
                }
            } else {
                (it as MainActivity).logAnalyticsEvent("enhancer_image_load_before_failed", true)
            }
        }
    }
}
