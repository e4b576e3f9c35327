/*
 * Asks the repository for one category's specific templates, using this view model's templateKey.
 * The Boolean result goes to a SpecificTemplateCallback of kind 0, which calls callback with
 * startTime only when the result is true.
 */
package app.templates

import android.content.Context
import app.talnedor.EldeRoResultCallback

suspend fun TalneDorResultViewModel.loadSpecificTemplates(
    context: Context,
    categoryName: String,
    startTime: Long,
    forceReload: Boolean,
    callback: EldeRoResultCallback,
) {
    repository.fetchSpecificTemplates(
        startTime,
        context,
        SpecificTemplateCallback(callback, startTime, 0),
        categoryName,
        templateKey,
        forceReload,
    )
}
