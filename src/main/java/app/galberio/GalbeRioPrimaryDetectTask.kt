/*
 * Starts face detection for one picked image by passing the key and a FaceDetectResultCallback
 * built with mode 0 to FaceDetectionHelper.runInBackground; the callback later updates the
 * fragment.
 */
package app.galberio

import android.net.Uri
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

class GalbeRioPrimaryDetectTask(
    val key: String,
    val fragment: GalbeRioFragment,
    val imagePath: String,
    val imageUri: Uri
) {
    suspend fun run() {
        try {
            val faceDetector = FaceDetectionHelper.faceDetector
            FaceDetectionHelper.runInBackground(
                key,
                FaceDetectResultCallback(
                    fragment,
                    imagePath,
                    imageUri,
                    0
                )
            )
        } catch (ignored: IllegalArgumentException) {
            // On IllegalArgumentException the pending selection is cleared and a showing loading
            // dialog is closed; unlike a no-face result, the upload options are not reopened.
            fragment.templateSelectionViewModel.pendingSelection = null
            val loadingDialog = fragment.loadingDialog
            if (loadingDialog != null && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }
}
