/*
 * Resets the bulk-edit screen and navigates back from it.
 */
package app.bulkedit

import android.content.Context
import androidx.navigation.fragment.findNavController
import app.bitmap.clearImageCache
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

class ClearSelectionAction(private val fragment: FenneTraEditFragment, private val context: Context) : Function0<Unit> {

    override fun invoke() {
        try {
            // Runs only while this fragment is the current destination, so a repeated call cannot
            // pop some other screen.
            if (fragment.findNavController().currentDestination?.id == R.id.fenneTraEditFragment) {
                fragment.editViewModel.reset()
                clearImageCache(context)
                fragment.thumbnailAdapter.clearData()
                fragment.tabAdapter.selectTab()
                fragment.modeAdapter.selectMode()
                // Popping comes last, after the view model, cache and adapters are reset.
                fragment.findNavController().popBackStack()
            }
        } catch (_: IllegalStateException) {
        }

    }

}
