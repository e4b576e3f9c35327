package app.galberio

import android.graphics.Bitmap
import app.ui.util.BlurTransformation
import coil.size.Size
import coil.transform.Transformation

/**
 * The blur settings as Coil's transformation: the image is scaled down by the settings' sampling
 * (times 8, for a soft background) and back up with filtering, under the settings' cache key.
 */
internal fun BlurTransformation.asCoil(): Transformation = object : Transformation {
    override val cacheKey: String = this@asCoil.cacheKey

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val factor = sampling * 8f
        val small = Bitmap.createScaledBitmap(
            input,
            maxOf(1, (input.width / factor).toInt()),
            maxOf(1, (input.height / factor).toInt()),
            true
        )
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}
