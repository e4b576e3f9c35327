package app.ui.util

import android.content.Context

/**
 * Blur settings with a fixed radius of 25 and the cache key built from them.
 *
 * @param sampling scale-down factor, must be greater than 0
 */
class BlurTransformation(
    val context: Context,
    val sampling: Float,
) {
    init {
        require(RADIUS.toDouble() in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0f) { "sampling must be > 0." }
    }

    /**
     * The key changes with radius or sampling, e.g. sampling 2.0 gives
     * "app.ui.util.BlurTransformation-25.0-2.0".
     */
    val cacheKey: String = "${BlurTransformation::class.java.name}-$RADIUS-$sampling"

    private companion object {
        const val RADIUS = 25f
    }
}
