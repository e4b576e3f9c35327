// Stand-ins for the TikTok Business SDK's start-up tasks (renamed): each is a Runnable the start
// queues; the stand-in has no work to do for them.
package tasks

import java.util.concurrent.atomic.AtomicBoolean

class StartupTask(val kind: Int) : Runnable {
    override fun run() {}
}

class FlagTask(val flag: AtomicBoolean, val kind: Int) : Runnable {
    override fun run() {
        flag.set(true)
    }
}
