/*
 * Suspends the calling coroutine for half a second without blocking its thread.
 */
package app.home

import kotlinx.coroutines.delay

internal suspend fun pauseCoroutine() {
    delay(500L)
}
