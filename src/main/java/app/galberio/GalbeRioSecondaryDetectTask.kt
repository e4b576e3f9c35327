/*
 * Works like GalbeRioPrimaryDetectTask but builds the FaceDetectResultCallback with mode 1;
 * detection runs through FaceDetectionHelper.runInBackground under the given key.
 */
package app.galberio

import android.net.Uri
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

class GalbeRioSecondaryDetectTask(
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
                    1
                )
            )
        } catch (ignored: IllegalArgumentException) {
            // If runInBackground rejects the call with IllegalArgumentException, the pending
            // selection is dropped and the loading dialog, when showing, is dismissed so no
            // spinner lingers.
            fragment.templateSelectionViewModel.pendingSelection = null
            val loadingDialog = fragment.loadingDialog
            if (loadingDialog != null && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }
}
