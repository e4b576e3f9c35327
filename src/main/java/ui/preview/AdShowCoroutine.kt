/*
 * Hands the result view model's ready flag to its guard's watermark update.
 */
package ui.preview

import android.content.Context

suspend fun adShowCoroutine(viewModel: ResultViewModel, context: Context, timeout: Long) {
    viewModel.guard.updateWatermark(context, timeout, viewModel.ready)
}
