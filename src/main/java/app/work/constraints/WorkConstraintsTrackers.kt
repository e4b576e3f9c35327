/*
 * Starts constraint tracking for one work spec in its own coroutine and returns a job that
 * controls it.
 */
package app.work.constraints

import androidx.work.Logger
import app.core.MultiDelegate
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

fun MultiDelegate.trackConstraints(
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: RowInserter,
): Job {
    // Cancelling the returned SupervisorJob cancels the collector, and a failure in the collector
    // does not cancel that job.
    return SupervisorJob().also {
        CoroutineScope(
            dispatcher + it
        ).launch {
            ConstrainedSpecCollector(this@trackConstraints, spec, listener).run()
        }
    }
}
