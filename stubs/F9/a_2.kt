// Stand-in for the shrunk direct executor of kotlinx-coroutines-play-services (Task.await):
// a runs each listener at once on the thread that completes the task.
package F9

import java.util.concurrent.Executor

object a_2 {
    @JvmField
    val a: Executor = Executor { it.run() }
}
