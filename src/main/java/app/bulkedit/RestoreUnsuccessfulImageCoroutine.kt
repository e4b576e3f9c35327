/*
 * Overwrites unsuccessfulImgList[errorIndex] with bitmapList[errorIndex] by removing then
 * inserting, keeping the size, while holding the fragment's coroutineScope mutex.
 */
package app.bulkedit

import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.sync.withLock

suspend fun FenneTraEditFragment.restoreUnsuccessfulImage(errorIndex: Int) {
    coroutineScope.withLock {
        logValue(editViewModel.unsuccessfulImgList, TAG)

        editViewModel.unsuccessfulImgList.removeAt(errorIndex)
        editViewModel.unsuccessfulImgList.add(errorIndex, editViewModel.bitmapList[errorIndex])
    }
}
