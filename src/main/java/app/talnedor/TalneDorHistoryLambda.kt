/*
 * Runs one of three edit-screen actions chosen by id: 0 enters crop mode, 1 steps back in the
 * image view model's history, and any other id steps forward. Each history step first moves index,
 * then loads that history entry into edit state and the crop window, then refreshes undo/redo
 * state. Any exception from a history step is swallowed.
 */
package app.talnedor

import app.databinding.TalneDorEditBinding
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import kotlin.jvm.internal.Lambda

class TalneDorHistoryLambda(val fragment: TalneDorEditFragment, val binding: TalneDorEditBinding, val id: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                fragment.mainActivity4?.logAnalyticsEvent("crop_image_bg_remover_edit", true)
                fragment.getEditState().isCropping = true
                // The crop window's rotation is matched to its rotatedDegrees before updateUI
                // switches the screen into crop mode.
                binding.ivCropWindow.rotation = binding.ivCropWindow.rotatedDegrees.toFloat()
                fragment.updateUI()
            }
            1 -> try {
                fragment.getImageViewModel().index--
                fragment.getEditState().currentBitmap = fragment.getImageViewModel().history[fragment.getImageViewModel().index]
                binding.ivCropWindow.setImageBitmap(fragment.getEditState().currentBitmap)
                fragment.collectUndoRedoState()
            } catch (e: Exception) {
            }
            else -> try {
                fragment.getImageViewModel().index++
                fragment.getEditState().currentBitmap = fragment.getImageViewModel().history[fragment.getImageViewModel().index]
                binding.ivCropWindow.setImageBitmap(fragment.getEditState().currentBitmap)
                fragment.collectUndoRedoState()
            } catch (e: Exception) {
            }
        }
        return Unit
    }
}
