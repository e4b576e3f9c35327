/*
 * Suspends the caller for 1500 milliseconds without blocking a thread.
 */
package app.premium.callbacks

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

internal suspend fun delayCoroutine() {
    delay(1500.toDuration(DurationUnit.MILLISECONDS))
}
