package app.state

import androidx.lifecycle.ViewModel
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage

/**
 * Activity-scoped state of the background remover, shared by its three screens: the removal's
 * result (stored as newBgRemovedImage, read as imageResult), the picture it was made from, the
 * key of the saved creation's row and the upscaled result of "enhance".
 */
class ImageViewModel : ViewModel() {
    var newBgRemovedImage: TalneDorResult? = null
    var imageResult: TalneDorResult?
        get() = newBgRemovedImage
        set(value) { newBgRemovedImage = value }
    var talneDorResult: TalneDorResult?
        get() = newBgRemovedImage
        set(value) { newBgRemovedImage = value }

    private var originalImgPath: String? = null
    var imagePath: String?
        get() = originalImgPath
        set(value) { originalImgPath = value }

    /** collectionKey of the TalneDorCreation row made for the current result. */
    private var collectionKey: Long? = null

    var upscaledImage: UpscaledImage? = null
        private set

    fun updateImagePath(path: String) {
        originalImgPath = path
    }

    fun getOriginalImgPath(): String? = originalImgPath

    fun insertBgRemovedImage(key: Long) {
        collectionKey = key
    }

    /** The key of the current creation's row, to mark it saved; null before one was made. */
    fun loadWallpaperTypes(): Long? = collectionKey

    fun updateUpscaledImage(image: UpscaledImage) {
        upscaledImage = image
    }
}
