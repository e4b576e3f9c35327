/*
 * After a short delay, shows the edit state's source image in the image view and, when a decoded
 * bitmap exists, records it as the first history entry and refreshes undo/redo state.
 */
package app.talnedor

import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment

class ApplyFirstImageCoroutine(
    private val fragment: TalneDorEditFragment,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(200)
        fragment.getBinding().imageView.setImageUriAsync(fragment.getEditState().sourceUri)
        val bitmap = fragment.getEditState().bitmap
        if (bitmap != null) {
            logValue("first image for change", fragment.logTag)
            val viewModel = fragment.getImageViewModel()
            logValue("setFirstImageChange: ", viewModel.logTag)
            // The bitmap becomes the first change only while the change index is still 0
            if (viewModel.index == 0) {
                viewModel.history.add(bitmap)
            }
            // Runs after the possible history add, so undo/redo state sees the new entry; it is
            // skipped entirely when no bitmap is present.
            fragment.collectUndoRedoState()
        }
    }
}
