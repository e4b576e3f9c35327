/*
 * Puts the bitmap at index back into selectedItems at the same index, holding the fragment's
 * coroutineScope lock; finally releases it even when removeAt throws.
 */
package app.bulkedit

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

suspend fun refreshImageWithLockCoroutine(fragment: FenneTraEditFragment, index: Int) {
    fragment.coroutineScope.lock()
    try {
        fragment.editViewModel.selectedItems.removeAt(index)
        fragment.editViewModel.selectedItems.add(index, fragment.editViewModel.bitmaps[index])
    } finally {
        fragment.coroutineScope.unlock(null)
    }
}
