// WorkManager's constraint listening under its shrunk name: a(tracker, spec, executor, callback)
// tracks the spec's constraints for the callback until the returned handle is cancelled.
package Z0

import T0.q_2
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.model.WorkSpec
import coroutine.context.u0_2
import java.util.concurrent.Executor

object i {
    @JvmStatic
    fun a(tracker: q_2, spec: WorkSpec, executor: Executor, callback: WorkConstraintsCallback): u0_2 {
        val listening = WorkConstraintsTrackerImpl(tracker.trackers, callback)
        executor.execute { listening.replace(listOf(spec)) }
        return u0_2 { executor.execute { listening.reset() } }
    }
}
