package app.templates

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * State of the background remover's edit screen (TalneDorEditFragment and its helpers). The
 * screen's picture is one uri, written as the picked image (imageUri), the camera capture
 * (cameraUri) and the downscaled replacement (sourceUri); crop mode is one flag (isCropping,
 * cropEnabled); the highlighted ratio is one number (selectedTool, cropRatio).
 */
class TalneDorViewModel : ViewModel() {
    val logTag = "TalneDorViewModel"

    var imageUri: Uri? = null
    var cameraUri: Uri?
        get() = imageUri
        set(value) { imageUri = value }
    var sourceUri: Uri?
        get() = imageUri
        set(value) { imageUri = value }

    /** The picture as first decoded, the edited one (crop, rotate, undo), the one sent for removal. */
    var bitmap: Bitmap? = null
    var currentBitmap: Bitmap? = null
    var croppedBitmap: Bitmap? = null
    /** Where the picture sent for removal was written. */
    var savedUri: Uri? = null

    var isCropping = false
    var cropEnabled: Boolean
        get() = isCropping
        set(value) { isCropping = value }

    /** 1 custom, 2 square, 3 portrait, 4 post, 5 story, 6 youtube, 7 reel. */
    var selectedTool = 1
    var cropRatio: Int
        get() = selectedTool
        set(value) { selectedTool = value }
}
