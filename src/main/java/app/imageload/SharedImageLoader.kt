package app.imageload

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's one image loader (Coil's singleton). */
object SharedImageLoader {
    fun get(context: Context): ImageLoader = Coil.imageLoader(context)
}
