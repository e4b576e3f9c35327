package app.bulkedit

import androidx.navigation.fragment.findNavController
import app.bitmap.clearImageCache
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.delay

/**
 * Refreshes the pager and lists from editViewModel. When no images remain, it clears state and
 * leaves the editor.
 */
suspend fun FenneTraEditFragment.updateEditorUi() {
    // 1. If we have images, refresh the UI components
    if (editViewModel.selectedImages.isNotEmpty()) {

        // Update Data Source for Cards (ViewPager2)
        tabAdapter.submitList(editViewModel.selectedImages)

        // Set ViewPager position
        binding.pager.currentItem = editViewModel.selectedIndex

        // Update Thumbnails / Modes
        modeAdapter.updateItems(
            editViewModel.selectedIndex,
            editViewModel.selectedImages

        )
        // Scroll the second list to the current page
        binding.recyclerTwo.scrollToPosition(binding.pager.currentItem)

    }
    // 2. If NO images left (Album Empty)
    else {
        logValue("updateDataOnUI: No further movement",TAG)

        delay(200)

        val navController = findNavController()
        val currentDest = navController.currentDestination

        // Cleanup and navigation run only while the editor is the current destination, so a later
        // call after navigating away does nothing.
        if (currentDest?.id == R.id.fenneTraEditFragment) {

            // Show Toast
            context?.let {
                showToast(it.getString(R.string.no_image_left_album))
                // Without a context the toast and cache clear are skipped, but the adapters are
                // still reset.
                clearImageCache(it)
            }

            // Reset Adapters (Clean up memory/state)
            thumbnailAdapter.clearItems()
            tabAdapter.reset()

            modeAdapter.clearSelection()

            // Navigate
            navController.popBackStack(R.id.homeFragment, false)
        }
    }
}
