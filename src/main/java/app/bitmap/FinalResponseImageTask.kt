package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineScope

/** The loader result images are fetched with; null means the app's shared Coil loader. */
object ResponseImageSource {
    @JvmStatic
    var current: ImageLoader? = null
}

/**
 * Fetches a server's result image as a software bitmap: onSuccess gets it, onFailure the reason.
 */
class FinalResponseImageTask(
    private val context: Context,
    private val source: ImageLoader?,
    private val imageUrl: String,
    private val onSuccess: (Bitmap) -> Unit,
    private val onFailure: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loader = source ?: context.imageLoader
        val result = loader.execute(ImageRequest.Builder(context).data(imageUrl).allowHardware(false).build())
        val bitmap = ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
        if (bitmap != null) onSuccess(bitmap) else onFailure("Image not loaded: $imageUrl")
    }
}
