// Stand-ins for Okio's AsyncTimeout internals (private in the served Okio) that ServiceRouter's
// scheduleTimeout / awaitNextTimeout work on: the list of timeouts kept by remaining time, its
// lock condition, and the watchdog thread that waits on it.
package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

open class WatchdogTimeout {
    @JvmField
    var next: WatchdogTimeout? = null

    @JvmField
    var timeoutAt = 0L

    @JvmField
    var state = 0

    @JvmField
    var deadline = Long.MAX_VALUE

    fun deadlineNanoTime(): Long = deadline

    companion object {
        @JvmField
        var head: WatchdogTimeout? = null

        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition: Condition = lock.newCondition()

        @JvmField
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)

        @JvmField
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}

class Watchdog(name: String) : Thread(name)
