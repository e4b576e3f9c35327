/*
 * Reports to the listener whether one work spec is currently constrained. Each matching controller
 * feeds its own channel flow, and these are combined so that the state is true when any controller
 * reports true.
 */
package app.work.constraints

import app.core.MultiDelegate
import androidx.work.impl.model.WorkSpec
import constraints.ConstraintController
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ConstrainedSpecCollector(
    private val tracker: MultiDelegate,
    private val spec: WorkSpec,
    private val listener: RowInserter,
) {
    suspend fun run() {
        val spec = spec
        // Keeps only ConstraintController entries from the tracker's target list whose matches
        // accepts this spec; other elements are dropped.
        val items = (tracker.target as List<*>).filterIsInstance<ConstraintController>().filter { constraintTracker ->
            constraintTracker.matches(spec)
        }
        val flows = items.map { collector ->
            channelFlow<Boolean> {
                collector.observe(this)
            }
        }
        // The listener is only told about changes of the combined state
        val flow = combine(flows) { states ->
            states.any { it }
        }.distinctUntilChanged()
        // Suspends while collecting, until the coroutine is cancelled or the combined flow
        // completes.
        flow.collect { isConstrained ->
            listener.onConstraintsStateChange(spec, isConstrained)
        }
    }
}
