/*
 * Shows the loaded image in the crop view after a 200 ms wait. When a bitmap is set, it records it
 * as the first history entry if the history index is 0, then refreshes the undo/redo buttons. Any
 * exception is swallowed.
 */
package app.editimage

import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.delay

class ApplyImageDelayAction(
    private val fragment: EditImageFragment
) {
    suspend operator fun invoke() {
        try {
            delay(200)
            fragment.binding.ivCropWindow.setImageUriAsync(fragment.imageUri)
            fragment.bitmap?.let { bitmap ->
                val imageViewModel = fragment.imageViewModel
                logValue("setFirstImageChange: ", imageViewModel.logTag)
                // The first image only starts an empty history
                if (imageViewModel.index == 0) {
                    imageViewModel.history.add(bitmap)
                }
                fragment.updateUndoRedoUi()
            }
        } catch (ignored: Exception) { }
    }
}
