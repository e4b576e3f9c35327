/*
 * Syncs templates through WatermarkRepository and passes this view model's isFirstLoad flag along
 * with the context and timestamp.
 */
package app.templates

import android.content.Context
import app.watermark.WatermarkRepository

suspend fun TalneDorResultViewModel.syncTemplates(
    context: Context,
    timestamp: Long,
) {
    WatermarkRepository.syncTemplates(
        context,
        timestamp,
        isFirstLoad,
    )
}
