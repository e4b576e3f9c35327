/*
 * Asks the API client for one category's templates and logs the call first. Success goes to a
 * TemplateResponseHandler of kind 0, which merges the templates into templatesByCategory at
 * categoryIndex and passes that list to onLoaded. Failure goes to an ApiErrorHandler built around
 * loadingCallback.
 */
package app.templates

import app.api.ApiErrorHandler
import app.eldero.ErrorStatusLogger
import app.talnedor.api.TalneDorApiClient
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.semaphore.DispatchLambda

suspend fun TalneDorResultViewModel.fetchCategoryTemplates(
    categoryId: String,
    categoryIndex: Int,
    onLoaded: DispatchLambda,
    loadingCallback: ErrorStatusLogger,
) {
    logValue("getCategoryTemplates", logTag)
    TalneDorApiClient.getCategoryTemplates(
        ApiResponseCache.apiKey,
        categoryId,
        "1",
        "50",
        TemplateResponseHandler(this, categoryIndex, onLoaded, 0),
        ApiErrorHandler(loadingCallback, 7),
    )
}
