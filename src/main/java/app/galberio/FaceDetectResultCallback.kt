/*
 * Acts on a face-detection result for an image picked in GalbeRioFragment. The loading dialog is
 * closed first in either case. A detected face stores imagePath in the first or second image slot
 * and forwards imageUri to processAndForwardImage, while no face clears the pending template
 * selection and reopens the upload options.
 */
package app.galberio

import android.net.Uri
import android.util.Log
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

class FaceDetectResultCallback(
    val fragment: GalbeRioFragment,
    val imagePath: String,
    val imageUri: Uri,
    val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(faceDetected: Boolean) {
        val loadingDialog = fragment.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (faceDetected) {
            logValue("Face Detected", "GalbeRioFragment")
            // The slot follows the fragment's flag at the moment the callback fires, not mode; for
            // example, a true flag writes secondImagePath.
            val selectingSecond = fragment.isSelectingSecondImage
            val last = imagePath
            if (selectingSecond) {
                Log.d("GalbeRioFragment", "image selected 2: $last ")
                fragment.secondImagePath = last
            } else {
                Log.d("GalbeRioFragment", "image selected 1: $last")
                fragment.firstImagePath = last
            }
            val last2 = imageUri
            if (mode == 0) {
                fragment.processAndForwardImage(last2)
            } else {
                fragment.processAndForwardImage(last2)
            }
        } else {
            logValue("Face Not Detected", "GalbeRioFragment")
            fragment.templateSelectionViewModel.pendingSelection = null
            fragment.showUploadOptionsDialog()
        }
    }
}
