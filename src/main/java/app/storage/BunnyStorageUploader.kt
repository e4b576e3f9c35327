/*
 * Uploads the file into folder through StorageUploadClient and calls one callback: onCancel,
 * onResult with the storage URL followed by the returned path, or onError with the message and
 * code.
 */
package app.storage

import app.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Uploads one image into folder (run with withContext(Dispatchers.IO, ...)); onResult gets its full URL. */
class BunnyStorageUploader(
    private val filePath: File,
    private val folder: String,
    private val onError: (String, String) -> Unit,
    private val onCancel: (String) -> Unit,
    private val onResult: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = StorageUploadClient.upload(filePath, folder, "")
        val path = outcome.result?.data?.image
        // The cancel flag is checked first, so a cancel wins even when a path came back.
        when {
            StorageUploadClient.isCancelled -> onCancel("cancelled")
            path != null -> onResult(AppConfig.storageBaseUrl + path)
            else -> onError(outcome.error ?: "Some Error Occurred.", outcome.code)
        }
    }
}
