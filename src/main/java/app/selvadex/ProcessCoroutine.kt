/*
 * Wraps the listener in a ProcessCallbackAdapter with the quality and a fixed 1, then asks the
 * view model's repository to process the item with that callback.
 */
package app.selvadex

import android.content.Context
import process.ProcessCallbackAdapter

class ProcessCoroutine(
    private val owner: PreviewGalbeRioViewModel,
    private val appContext: Context,
    private val itemId: String,
    private val quality: Long,
    private val force: Boolean,
    private val result: ProcessListener
) {
    suspend fun run() {
        val callback = ProcessCallbackAdapter(result, quality, 1)
        owner.repository.processItem(appContext, itemId, quality, force, callback)
    }
}
