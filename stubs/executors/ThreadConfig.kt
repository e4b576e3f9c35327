// Stand-ins for Firebase's executor internals (not served): the thread settings its custom thread
// factory applies (priority, StrictMode policy), and the completer of a task it runs.
package executors

import android.os.StrictMode

class ThreadConfig(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

interface TaskCompletion<T> {
    fun set(value: T): Boolean

    fun setException(e: Throwable): Boolean
}
