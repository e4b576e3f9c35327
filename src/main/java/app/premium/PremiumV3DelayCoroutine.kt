/*
 * Suspends the caller for 1.5 seconds without blocking its thread.
 */
package app.premium

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

suspend fun delayPremiumV3(): Unit {
  delay(1_500.milliseconds)
}
