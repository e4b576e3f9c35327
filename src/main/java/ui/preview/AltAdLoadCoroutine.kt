/*
 * Starts an ad load through the preview view model's guard, wrapping the preview fragment callback
 * in a SpecificTemplateCallback with the same timeout.
 */
package ui.preview

import android.content.Context
import app.templates.SpecificTemplateCallback

suspend fun altAdLoadCoroutine(
    viewModel: PreviewViewModel,
    context: Context,
    adId: String,
    placement: String,
    timeout: Long,
    allowFallback: Boolean,
    callback: PreviewFragmentCallback
) {
    val callback = SpecificTemplateCallback(callback, timeout, 4)
    viewModel.guard.loadAd(timeout, context, callback, adId, placement, allowFallback)
}
