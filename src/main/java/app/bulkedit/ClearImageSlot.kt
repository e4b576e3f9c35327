package app.bulkedit

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.sync.withLock

suspend fun clearImageSlot(fragment: FenneTraEditFragment, index: Int) {
    // The coroutineScope property is used as a Mutex here; holding it across both edits means no
    // other lock holder sees the shortened list.
    val mutex = fragment.coroutineScope
    mutex.withLock {
        // Replace the entry with null so the following entries keep their positions.
        fragment.editViewModel.unsuccessfulImgList.removeAt(index)
        fragment.editViewModel.unsuccessfulImgList.add(index, null)
    }
}
