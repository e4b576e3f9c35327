/*
 * Trims the selected image list to its first ten URIs and then loads the URIs in a new coroutine
 * on the main dispatcher. The loader applies its own limit, based on how many bitmaps are already
 * loaded.
 */
package app.bulkedit

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrimAndLoadAction(
    private val images: MutableList<Uri>,
    private val uris: List<Uri>,
    private val activity: FragmentActivity,
    private val context: Context,
    private val fragment: FenneTraEditFragment
) : Function0<Unit> {

    override fun invoke() {
        // Keep only the first 10 selected images
        if (images.size > 10) {
            val trimmedList = uris.take(10)
            // Keeps only entries also found among the first ten URIs, so 12 selected images shrink
            // to at most 10.
            images.retainAll(trimmedList)
        }
        try {
            // The loader gets the full URI list, not the trimmed one, and relies on its own take
            // to cap the count.
            CoroutineScope(Dispatchers.Main).launch {
                loadUrisCoroutine(activity = activity, context = context, uris = uris, fragment = fragment)
            }
        } catch (_: IllegalStateException) {
        }
    }

}
