/*
 * Caps concurrent loads by semaphore; runInterruptible lets cancelling the caller interrupt the
 * blocking load.
 */
package app.cache

import app.imageload.RequestOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

/** Runs the load while holding a semaphore permit. */
class CacheLoadGuard(
    val cache: CacheSnapshot,
    val source: RequestOptions,
    val semaphore: Semaphore,
    val cacheRequest: LoaderScope
) {

    suspend fun loadWithPermit(): CachedDrawable {
        semaphore.acquire()
        try {
            return runInterruptible { cacheRequest.load(cache, source) }
        } finally {
            // acquire sits outside the try, so a cancelled wait never releases a permit it never
            // took, while finally frees the permit after a failed or cancelled load.
            semaphore.release()
        }
    }
}
