/*
 * Starts an upload-and-enhance request for every file in the session. Each file gets its own
 * handlers in mode 0, which log each outcome and forward the request code to the caller's
 * callbacks. Successes also record their result in the session.
 */
package app.fennetra

import android.app.Activity
import app.bitmap.logValue
import network.ApiClient
import app.semaphore.DispatchLambda
import app.storage.StorageUploadClient

suspend fun FenneTraViewModel2.enhanceAll(
    activity: Activity,
    onAllQueued: () -> Unit,
    onProgress: (Int) -> Unit,
    onComplete: (Int) -> Unit,
    onError: (Int) -> Unit,
    onCancel: (Int) -> Unit
) {
    // Both cancel flags are cleared first, so they read false for this batch.
    ApiClient.isCancelled = false
    StorageUploadClient.isCancelled = false
    files.forEachIndexed { i, outputFile ->
        val progressCallback = DispatchLambda(onProgress, 28)
        val successHandler =
            EnhanceSuccessHandler(i, this@enhanceAll, outputFile, onComplete, mode = 0)
        /**
         * Adding callbacks for possible:-
         * 1. Failure
         * 2. Cancellation
         */
        val failureHandler = EnhanceFailureHandler(this@enhanceAll, onError, mode = 0)
        val cancelHandler = EnhanceCancelHandler(this@enhanceAll, onCancel,0)
        uploadAndEnhance(
            activity = activity,
            file = outputFile,
            index = i,
            onStorageComplete = { progressCallback(it) },
            onSuccess = successHandler,
            onError = failureHandler,
            onCancel = cancelHandler
        )
        // This runs once, after the last file's request has been issued; with no files,
        // onAllQueued is never called.
        if (i == files.size - 1) {
            logValue("calls Sent", tag)
            onAllQueued()
        }
    }
}
