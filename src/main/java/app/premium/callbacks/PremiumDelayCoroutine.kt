/*
 * Suspends the calling coroutine for 1.5 seconds; FirstLaunchCoroutine awaits it before showing
 * the close icon.
 */
package app.premium.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PremiumDelayCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500.toDuration(DurationUnit.MILLISECONDS))
    }
}
