package widget

import app.imageload.ImageResult

/** The image-loaded callback role of ComponentHolder (a template image shown on the face-swap screen). */
interface SelectionListener {
    fun onImageLoaded(result: ImageResult)
}
