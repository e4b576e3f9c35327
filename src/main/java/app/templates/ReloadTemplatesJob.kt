/*
 * Refreshes the repository's templates for a category and then syncs templates through
 * WatermarkRepository with this view model's isFirstLoad flag, in that order.
 */
package app.templates

import android.content.Context
import app.watermark.WatermarkRepository

suspend fun TalneDorResultViewModel.reloadTemplates(
    context: Context,
    timestamp: Long,
    categoryName: String,
) {
    repository.refreshTemplates(context, timestamp, categoryName)
    WatermarkRepository.syncTemplates(
        context,
        timestamp,
        isFirstLoad,
    )
}
