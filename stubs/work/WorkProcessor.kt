// Stand-ins for WorkManager's Processor and WorkerWrapper internals (private in work-runtime 2.8.1)
// as the merged dispatcher's "work executed" lambda reads them: the processor's lock, its runners by
// work spec id and its execution listeners (WorkManager's ExecutionListener, served), and the
// runner's work spec.
package work

import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.WorkSpec

typealias CompletionListener = ExecutionListener

class WorkRunner(@JvmField val spec: WorkSpec)

class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<CompletionListener>()

    private val runners = HashMap<String, WorkRunner>()

    fun runnerFor(workSpecId: String): WorkRunner? = runners[workSpecId]

    fun removeRunner(workSpecId: String) {
        runners.remove(workSpecId)
    }

    companion object {
        @JvmField
        val TAG: String = androidx.work.Logger.tagWithPrefix("Processor")
    }
}
