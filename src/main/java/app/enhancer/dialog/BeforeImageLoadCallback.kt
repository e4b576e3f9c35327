/*
 * Singleton callback that logs a success or failure value for the before image, depending on the
 * Boolean it receives.
 */
package app.enhancer.dialog

import app.bitmap.logValue

object BeforeImageLoadCallback : (Boolean) -> Unit{
    override fun invoke(isLoaded: Boolean) {
        if (isLoaded)
            logValue("enhancer_image_load_before_success", "EnhancePreviewDialog")
        else
            logValue("enhancer_image_load_before_failed", "EnhancePreviewDialog")
    }

}
