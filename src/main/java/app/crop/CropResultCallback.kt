/*
 * Handles a result for the crop activity. Kind 0 takes a picked image uri. Any other kind takes a
 * capture success flag and then uses the uri that CropActionReference stored in activity.e. A
 * usable uri is stored in activity.a and loaded asynchronously into activity.c when that view
 * exists. Otherwise activity.g() is called.
 */
package app.crop

import android.net.Uri
import com.canhub.cropper.CropImageActivity
import callbacks.ResultCallback

class CropResultCallback(
    val activity: CropImageActivity,
    val kind: Int,
) : ResultCallback {
    override fun onResult(result: Any?) {
        when (kind) {
            // Picked image uri, null when nothing was picked
            0 -> {
                val imageUri = result as Uri?
                if (imageUri != null) {
                    activity.a = imageUri
                    val cropImageView = activity.c
                    if (cropImageView != null) {
                        cropImageView.setImageUriAsync(imageUri)
                    } else {
                        return
                    }
                } else {
                    activity.g()
                }
            }
            // Capture result: true when the image was written to the temp uri
            else -> {
                val wasSuccess = result as Boolean
                if (wasSuccess) {
                    // activity.e is null-checked because a true flag alone does not prove the uri
                    // was stored.
                    val cameraUri = activity.e
                    if (cameraUri != null) {
                        activity.a = cameraUri
                        val cropImageView = activity.c
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(cameraUri)
                        } else {
                            return
                        }
                    } else {
                        activity.g()
                    }
                } else {
                    activity.g()
                }
            }
        }
    }
}
