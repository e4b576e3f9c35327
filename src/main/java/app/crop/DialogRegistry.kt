/*
 * Holds one crop outcome: the source and cropped uris, any error, the crop points, the rects, the
 * sample size and the rotation.
 */
package app.crop

import android.graphics.Rect
import android.net.Uri

open class DialogRegistry(
    val originalUri: Uri?,
    val croppedUri: Uri?,
    val error: Exception?,
    val cropPoints: FloatArray,
    val cropRect: Rect?,
    val wholeImageRect: Rect?,
    val sampleSize: Int,
    val rotation: Int,
)
