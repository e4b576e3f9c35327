/*
 * Logs the call, then requests the template category list with the cached API key. Success goes to
 * a SwitchCallback built from this view model and statusLogger, and failure goes to an
 * ApiErrorHandler built around errorCallback.
 */
package app.templates

import app.api.ApiErrorHandler
import app.eldero.TemplatesLoadedAction
import app.talnedor.api.TalneDorApiClient
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.semaphore.SwitchCallback

suspend fun TalneDorResultViewModel.fetchTemplateCategories(
    statusLogger: TemplatesLoadedAction,
    errorCallback: ApiErrorHandler,
) {
    logValue("getTemplateCategories", logTag)
    TalneDorApiClient.getTemplateCategories(
        ApiResponseCache.apiKey,
        SwitchCallback(6, this, statusLogger),
        ApiErrorHandler(errorCallback, 8),
    )
}
