/*
 * Runs a RemoveBackgroundContinuation as the block of withContext on the background dispatcher, so
 * the caller suspends until that block returns. The block gets the file, an ApiErrorHandler built
 * around callback and a DispatchLambda built around errorCallback.
 */
package app.templates

import app.api.ApiErrorHandler
import app.talnedor.EnhanceErrorCallback
import app.talnedor.api.RemoveBackgroundContinuation
import app.callbacks.ResultCallback
import app.semaphore.DispatchLambda
import coroutine.context.CoroutineDispatchers
import java.io.File
import kotlinx.coroutines.withContext

suspend fun loadBgTemplates(
    file: File,
    callback: EnhanceErrorCallback,
    errorCallback: ResultCallback,
) {
    withContext(
        CoroutineDispatchers.background,
        RemoveBackgroundContinuation(
            file,
            ApiErrorHandler(callback, 9),
            DispatchLambda(
                errorCallback,
                27,
            ),
        ),
    )
}
