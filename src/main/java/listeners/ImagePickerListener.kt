package listeners

/** A screen that can be asked to pick an image from the gallery. */
interface ImagePickerListener {
    fun onPickImage()
    fun onPickCancelled()
}
