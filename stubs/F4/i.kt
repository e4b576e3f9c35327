// Stand-in for the shrunk name of Firebase's direct executor (runs each task on the caller's thread).
package F4

import java.util.concurrent.Executor

enum class i : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
