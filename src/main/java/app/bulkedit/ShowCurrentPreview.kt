package app.bulkedit

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.delay

/**
 * Shows the bitmap of the pager's current page in the crop view, then suspends 200 ms before
 * returning.
 */
suspend fun showCurrentPreview(fragment: FenneTraEditFragment) {
    val position = fragment.binding.pager.currentItem
    val bitmap = fragment.editViewModel.imageBitmaps[position]
    fragment.binding.cropView.setImageBitmap(bitmap)
    delay(200L)
}
