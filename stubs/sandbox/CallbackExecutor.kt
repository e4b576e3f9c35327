// Stand-in for the shrunk executor of androidx.privacysandbox.ads-adservices (not served): runs each
// callback at once on the calling thread.
package sandbox

import java.util.concurrent.Executor

class CallbackExecutor(@Suppress("UNUSED_PARAMETER") kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
