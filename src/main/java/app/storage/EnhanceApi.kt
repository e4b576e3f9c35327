package app.storage

import app.config.AppConfig
import java.io.File

/**
 * The enhance screens' uploads. Both send the picture to the storage server; onSuccess gets the
 * stored image's full URL and its path under the storage URL, onStart hears of a cancelled upload.
 */
object EnhanceApi {

    fun enhanceImageHD(
        file: File,
        token: String,
        onError: (String, String) -> Unit,
        onStart: (String) -> Unit,
        onSuccess: (String, String) -> Unit
    ) = send(file, "enhancer", token, onError, onStart, onSuccess)

    fun uploadFileToBunny(
        file: File,
        text: String,
        onError: (String, String) -> Unit,
        onStart: (String) -> Unit,
        onSuccess: (String, String) -> Unit
    ) = send(file, text, "", onError, onStart, onSuccess)

    private fun send(
        file: File,
        folder: String,
        token: String,
        onError: (String, String) -> Unit,
        onCancel: (String) -> Unit,
        onSuccess: (String, String) -> Unit
    ) {
        StorageUploadClient.isCancelled = false
        val outcome = StorageUploadClient.upload(file, folder, token)
        val path = outcome.result?.data?.image
        when {
            StorageUploadClient.isCancelled -> onCancel("cancelled")
            path != null -> onSuccess(AppConfig.storageBaseUrl + path, path)
            else -> onError(outcome.error ?: "Some Error Occurred.", outcome.code)
        }
    }
}
