// Stand-in for WorkManager 2.9's constraint tracking as ConstrainedSpecCollector calls it (the served 2.8.1
// has no flow-based tracking): matches is the controller's hasConstraint; observe sends whether the
// constraint is unmet each time the served tracker reports a state, until the flow is closed.
package app.work.constraints

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import constraints.ConstraintController
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

fun ConstraintController.matches(spec: WorkSpec): Boolean = hasConstraint(spec)

suspend fun ConstraintController.observe(scope: ProducerScope<Boolean>) {
    @Suppress("UNCHECKED_CAST")
    val source = tracker.source as ConstraintTracker<Any?>
    val listener = object : ConstraintListener<Any?> {
        override fun onConstraintChanged(newValue: Any?) {
            scope.trySend(isConstrained(newValue))
        }
    }
    source.addListener(listener)
    scope.awaitClose { source.removeListener(listener) }
}
