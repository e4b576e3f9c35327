package app.galberio

import app.enhancer2.EnhancerViewModel
import app.storage.StorageUploadClient
import androidx.lifecycle.viewModelScope
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import java.io.File

/**
 * The editor's upload (called on its EnhancerViewModel): stores file in folder on the storage
 * server through StorageUploadClient, then, on the main thread, onSuccess gets the result and the
 * stored path, onError the message and status code, onCancel the message of a cancelled upload.
 */
fun EnhancerViewModel.uploadToStorage(
    folder: String,
    token: String,
    file: File,
    onSuccess: (StorageResult?, String?) -> Any?,
    onError: (String, String) -> Any?,
    onCancel: (String) -> Any?
) {
    ApiClient.isCancelled = false
    StorageUploadClient.isCancelled = false
    viewModelScope.launch(Dispatchers.IO) {
        val outcome = StorageUploadClient.upload(file, folder, token)
        withContext(Dispatchers.Main) {
            when {
                ApiClient.isCancelled || StorageUploadClient.isCancelled -> onCancel(outcome.error ?: "cancelled")
                outcome.result != null -> onSuccess(outcome.result, outcome.result.data?.image)
                else -> onError(outcome.error ?: "Some Error Occurred.", outcome.code)
            }
        }
    }
}
