package templates

import android.graphics.Bitmap
import android.net.Uri
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.AndroidViewModel
import coil.request.SuccessResult
import java.io.FileOutputStream
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplate
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplate
import java.io.File

/**
 * The face swap's inputs, shared by its screens (activity scope): set where the user chooses them,
 * read by the editor. The template screen stores a picked template and the face photo picked for
 * it; the custom-photo button stores its copy's path.
 */
class FaceSwapService(application: Application) : AndroidViewModel(application) {
    var faceTemplate: FaceTemplate? = null
    var specificTemplate: SpecificTemplate? = null

    /** The face photo picked for the template, until the editor takes it as its second image. */
    var pendingSelection: Uri? = null

    /** The custom photo's copy (the template screen's upload button), read by the editor. */
    var imagePath: String? = null
    var galleryImagePath: String?
        get() = imagePath
        set(value) {
            imagePath = value
        }
    var galbeRioParams: String?
        get() = imagePath
        set(value) {
            imagePath = value
        }

    var categoryName: String = ""
    var isTemplateSelected = false
    var isResultReady = false
    var resultImagePath = ""

    /** The editor's first image as a file, written when it has loaded. */
    var resultImage: File? = null

    /** Keeps the editor's loaded first image as a PNG in the cache (resultImage). */
    fun convertToFile(result: SuccessResult) {
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return
        val file = File(getApplication<Application>().cacheDir, "GalbeRio-${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        resultImage = file
    }

    // The result screen's state, reset when it closes.
    var _resultImageUri: Uri? = null
    var _originalBitmap: Bitmap? = null
    var _enhancedBitmap: Bitmap? = null
    var _swappedBitmap: Bitmap? = null
    var _enhanceCompleted = false
    var _imageId = ""

    /** The shown result's key, while the result screen has one. */
    fun userId(): String? = _resultImageUri?.toString()

    /** The face swap's first and second upscale results (GalbeRioResultCallback kind 0). */
    var faceSwapedUpscaledImage: com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage? = null
    var faceSwapedUpscaledImageSecond: com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage? = null

    /** The shown result's creation row id, while one is stored. */
    fun getSelectedRecordId(): String? = _imageId.ifEmpty { null }
}
