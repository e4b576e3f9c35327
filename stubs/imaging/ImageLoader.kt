// Stand-in for the shrunk Coil image-loader accessor: getLoader(context) is the app's Coil loader,
// load(request) enqueues the request on it.
package imaging

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

class ImageLoader(private val loader: coil.ImageLoader) {
    fun load(request: ImageRequest) {
        loader.enqueue(request)
    }

    companion object {
        @JvmStatic
        fun getLoader(context: Context): ImageLoader = ImageLoader(Coil.imageLoader(context))
    }
}
