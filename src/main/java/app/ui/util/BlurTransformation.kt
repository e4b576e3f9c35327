package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Blur settings with a fixed radius of 25 and the cache key built from them.
 *
 * @param sampling scale-down factor, must be greater than 0
 */
class BlurTransformation(
    val context: Context,
    val sampling: Float,
) : Transformation {
    init {
        require(RADIUS.toDouble() in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0f) { "sampling must be > 0." }
    }

    /**
     * The key changes with radius or sampling, e.g. sampling 2.0 gives
     * "app.ui.util.BlurTransformation-25.0-2.0".
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$RADIUS-$sampling"

    /**
     * Blurs by scaling down by sampling and back up with filtering.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = (input.width / sampling).toInt().coerceAtLeast(1)
        val height = (input.height / sampling).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(input, width, height, true)
        return Bitmap.createScaledBitmap(scaled, input.width, input.height, true)
    }

    private companion object {
        const val RADIUS = 25f
    }
}
