package app.galberio.callbacks

import app.galberio.FaceDetectionHelper
import app.galberio.callbacks.TemplateResultHandler
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: passes the fragment's selected image to [FaceDetectionHelper.runInBackground].
 * If that throws [IllegalArgumentException], the image is cleared and the loading dialog dismissed.
 */
internal class ProgressDismissCoroutine(private val fragment: TemplateSelectionFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a selected image there is nothing to detect. The loading dialog is left as it
        // is.
        val imagePath = fragment.viewModel.imagePath ?: return
        // an invalid input falls through to the cleanup below
        try {
            FaceDetectionHelper.faceDetector
            FaceDetectionHelper.runInBackground(imagePath, TemplateResultHandler(fragment, 3))
            // On success the image path is kept and the dialog stays open.
            return
        } catch (e: IllegalArgumentException) {
        }
        // Dropping the path keeps a rejected image from being reused.
        fragment.viewModel.imagePath = null
        // Dismisses only a dialog that exists and is showing.
        if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing) {
            fragment.loadingDialog!!.dismiss()
        }
    }
}
