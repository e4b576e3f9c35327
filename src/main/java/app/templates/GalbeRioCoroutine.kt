package app.templates

import android.util.Log
import app.storage.StorageUploadClient
import kotlinx.coroutines.CoroutineScope

/**
 * The face swap's cancel, run in the swap view model's scope (kind 2): an upload still on its way
 * reports as cancelled.
 */
class GalbeRioCoroutine(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("GalbeRioFragment", "cancel $kind: storage upload")
        StorageUploadClient.isCancelled = true
    }
}
