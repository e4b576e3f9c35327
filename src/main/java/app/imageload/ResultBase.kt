package app.imageload

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** The base of an image request's result (Coil's sealed ImageResult, which can't be extended here). */
abstract class ResultBase {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}
