// Stand-in for an SDK's registry of pending task sources (not served): the sources not yet
// finished, changed under its lock.
package reporting

import com.google.android.gms.tasks.TaskCompletionSource

class TaskRegistry {
    @JvmField val lock = Any()
    @JvmField val sources = HashSet<TaskCompletionSource<*>>()
}
