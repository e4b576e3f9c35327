/*
 * Loads the list of share targets off the main thread, then applies it to the bulk share binding
 * on the main thread. Any failure other than cancellation is logged and not rethrown.
 */
package app.share.inflate

import app.bitmap.AppContextHolder
import app.bitmap.ShareAppsLoader
import app.callbacks.ResultCallback
import app.databinding.BulkShareBinding
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadShareAppsCoroutine(
    binding: BulkShareBinding,
    onAppSelected: ResultCallback
) = object {

    suspend fun invoke() {
        try {
            val contextHolder = AppContextHolder(binding.getRoot().getContext())
            val appListSupport = withContext(Dispatchers.IO) {
                with(ShareAppsLoader(contextHolder)) { load() }
            }
            withContext(Dispatchers.Main) {
                setupShareAppsCoroutine(appListSupport, binding, onAppSelected)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being logged as a load
            // failure.
            throw e
        } catch (e: Exception) {
            // failures are logged
            Log.e("ShareApps", "Failed to load share apps", e)
        }
    }
}.invoke()
