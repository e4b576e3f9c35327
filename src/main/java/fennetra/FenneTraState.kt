package fennetra

import androidx.lifecycle.ViewModel

/**
 * The paths of the saved bulk results, shared by the editor and the bulk share screen (activity
 * scope). One entry per picked image, by index; "" while that image is not saved.
 */
class FenneTraState : ViewModel() {
    var images: MutableList<String> = ArrayList()

    val savedPaths: MutableList<String> get() = images

    var resultUrls: MutableList<String>
        get() = images
        set(value) {
            images = value
        }

    val uploadedUrls = ArrayList<String>()

    /** The paths the multi-share sends. */
    val imagePaths: List<String> get() = images

    fun images(): List<String> = images.filter { it.isNotEmpty() }

    fun getImageList(): MutableList<String> = images.filter { it.isNotEmpty() }.toMutableList()
}
