/*
 * Collects request settings in mutable fields through chained setters, each of which returns this
 * builder, and turns them into one Coil request in build.
 */
package app.imageload

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.Transformation

/** Builds a Coil [ImageRequest] from the fields the app's callers set one by one. */
class ImageRequestBuilder(val context: Context) {
    var data: Any? = null
    /**
     * This is a single slot: a second transformation() call replaces the first, while
     * transformations() appends to the list.
     */
    var transformation: Transformation? = null
    var listener: ImageLoadCallback? = null
    /**
     * Zero means no placeholder; build sets one only for a nonzero resource id.
     */
    var placeholderResId: Int = 0
    private var target: ImageView? = null
    private val transformations = ArrayList<Transformation>()

    fun data(data: Any?) = apply { this.data = data }

    fun target(imageView: ImageView) = apply { target = imageView }

    /**
     * Same as target; a later call replaces the earlier view.
     */
    fun into(imageView: ImageView) = target(imageView)

    fun transformation(transformation: Transformation) = apply { this.transformation = transformation }

    fun transformations(vararg transformations: Transformation) = apply { this.transformations += transformations }

    /** Unset values are the image loader's defaults; nothing is set here. */
    fun applyDefaults() = this

    fun build(): ImageRequest {
        val builder = ImageRequest.Builder(context).data(data)
        target?.let { builder.target(it) }
        // The single transformation goes first, then the appended ones. For example,
        // transformation(a) with transformations(b, c) gives [a, b, c], and an empty slot is
        // dropped.
        builder.transformations(listOfNotNull(transformation) + transformations)
        if (placeholderResId != 0) builder.placeholder(placeholderResId)
        // Coil's error details are dropped. The success result is copied field by field into this
        // package's ImageResult for the callback.
        listener?.let { callback ->
            builder.listener(
                onStart = { callback.onStart() },
                onError = { _, _ -> callback.onError() },
                onSuccess = { _, result ->
                    callback.onSuccess(ImageResult(result.drawable, result.request, result.dataSource, result.memoryCacheKey,
                        result.diskCacheKey, result.isSampled, result.isPlaceholderCached))
                }
            )
        }
        return builder.build()
    }
}
