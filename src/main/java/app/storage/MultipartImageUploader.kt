/*
 * Uploads the file into the enhancer folder with the given authorization and reports once: the
 * whole StorageResult when its data.image is set, otherwise a cancel or the error message and
 * code.
 */
package app.storage

import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Uploads one image (run with withContext(Dispatchers.IO, ...)); onResult gets the StorageResult. */
class MultipartImageUploader(
    private val uri: File,
    private val authorization: String,
    private val onError: (String, String) -> Unit,
    private val onCancel: (String) -> Unit,
    private val onResult: (StorageResult) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = StorageUploadClient.upload(uri, "enhancer", authorization)
        val result = outcome.result
        // The cancel flag is read first, so a cancel wins even over a complete result.
        when {
            StorageUploadClient.isCancelled -> onCancel("cancelled")
            result?.data?.image != null -> onResult(result)
            else -> onError(outcome.error ?: "Some Error Occurred.", outcome.code)
        }
    }
}
