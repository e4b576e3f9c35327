// Stand-ins for WorkManager's constraint tracker internals (ConstraintTracker: c = lock, d = the
// listeners, d() = stop tracking; internal in the served WorkManager) that MultiActionLambda type
// 16 uses when a listener is removed: d_2 holds the tracker, b_2 is a listener.
package a1

interface b_2

open class Tracker {
    @JvmField
    val c = Any()

    @JvmField
    val d = LinkedHashSet<b_2>()

    @JvmField
    var tracking = true

    fun d() {
        tracking = false
    }
}

class d_2(@JvmField val a: Tracker)
