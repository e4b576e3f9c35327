// Stand-in for a shrunk executor under its kind: kind 1 runs each task at once on the caller's
// thread (a direct executor).
package B4

import java.util.concurrent.Executor

class d_2(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
