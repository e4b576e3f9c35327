/*
 * Starts the upload-and-enhance chain for one file of the view model. It takes the file at the
 * given index, wraps the caller's progress, success, error and cancel callbacks in handler
 * objects, and suspends in uploadAndEnhance until the upload block returns.
 */
package app.fennetra

import androidx.fragment.app.FragmentActivity
import app.bulkedit.BulkRetryCallback
import app.bulkedit.NoOpIntAction
import app.semaphore.DispatchLambda

suspend fun enhanceFileCoroutine(
    viewModel: FenneTraViewModel2,
    index: Int,
    activity: FragmentActivity,
    onProgress: BulkRetryCallback,
    onSuccess: BulkRetryCallback,
    onError: BulkRetryCallback,
    onCancel: NoOpIntAction,
) {
    // Throws IndexOutOfBoundsException when index lies outside viewModel.files.
    val file = viewModel.files[index]
    val progressCallback: DispatchLambda =
        DispatchLambda(onProgress, 29)
    val successHandler: EnhanceSuccessHandler =
        EnhanceSuccessHandler(index, viewModel, file, onSuccess, 1)
    val failureHandler: EnhanceFailureHandler =
        EnhanceFailureHandler(viewModel, onError, 1)
    val cancelHandler: EnhanceCancelHandler =
        EnhanceCancelHandler(viewModel, onCancel, 1)
    // The progress wrapper goes in as onStorageComplete, so it receives the index once the image
    // location is known and the enhance call is about to start.
    viewModel.uploadAndEnhance(activity, file, index, { progressCallback(it) }, successHandler, failureHandler, cancelHandler)
}
