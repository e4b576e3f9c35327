/*
 * Starts an ad load through the result view model's guard, wrapping the colorize callback in a
 * SpecificTemplateCallback with the same timeout.
 */
package ui.preview

import android.content.Context
import app.templates.SpecificTemplateCallback

suspend fun adLoadCoroutine(
    viewModel: ResultViewModel,
    context: Context,
    adId: String,
    placement: String,
    timeout: Long,
    allowFallback: Boolean,
    callback: ColorizeResultCallback
) {
    val callback = SpecificTemplateCallback(callback, timeout, 3)
    viewModel.guard.loadAd(timeout, context, callback, adId, placement, allowFallback)
}
