// Stand-ins for WorkManager internals that the merged TaskRunnable touches (not in work-runtime
// 2.8.1): the execution-listener registry with its lock, the start/stop token, the future holder.
package work

import app.data.TaskResult

interface Listener<T> {
    fun onExecuted(result: TaskResult, needsReschedule: Boolean)
}

class ListenerRegistry<T> {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableList<Listener<T>?> = ArrayList()
}

class Token

class FutureHolder {
    class ResultFuture {
        @Volatile @JvmField var value: Any? = null
    }

    @JvmField val resultFuture = ResultFuture()
}
