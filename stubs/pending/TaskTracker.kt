// Stand-in for an SDK's tracker of pending task sources (not served): the sources not yet finished,
// changed under its lock.
package pending

import com.google.android.gms.tasks.TaskCompletionSource

class TaskTracker {
    @JvmField val lock = Any()
    @JvmField val sources = HashSet<TaskCompletionSource<*>>()
}
