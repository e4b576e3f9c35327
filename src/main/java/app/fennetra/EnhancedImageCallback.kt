package app.fennetra

import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import kotlin.jvm.internal.Ref

/**
 * Passes an enhanced image on together with its index and the current result value.
 */
class EnhancedImageCallback(
    private val callback: (Int, UpscaledImage, String?) -> Unit,
    private val index: Int,
    private val resultRef: Ref.ObjectRef<String?>
) : (UpscaledImage) -> Unit {

    override fun invoke(enhancedImage: UpscaledImage) {
        // resultRef.element is read at call time, so writes made after construction are seen.
        callback(index, enhancedImage, resultRef.element)
    }
}
