// WorkManager's constraints tracker (WorkConstraintsTrackerImpl, served) under its shrunk name:
// o(spec) tells whether all the spec's constraints are met now.
package T0

import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec

class q_2(@JvmField val trackers: Trackers) {
    fun o(spec: WorkSpec): Boolean {
        val tracker = WorkConstraintsTrackerImpl(trackers, null)
        tracker.replace(listOf(spec))
        val met = tracker.areAllConstraintsMet(spec.id)
        tracker.reset()
        return met
    }
}
