/*
 * Suspends the calling coroutine for 1500 milliseconds without blocking its thread.
 */
package app.premium.offers

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

suspend fun delayCoroutine() {
    delay(1500.toDuration(DurationUnit.MILLISECONDS))
}
