/*
 * Passes the preview view model's ready flag to its guard's enhance-creation update.
 */
package ui.preview

import android.content.Context

suspend fun altAdShowCoroutine(viewModel: PreviewViewModel, context: Context, timeout: Long) {
    viewModel.guard.updateEnhanceCreation(context, timeout, viewModel.ready)
}
