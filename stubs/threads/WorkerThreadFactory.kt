// Stand-in for an SDK's worker thread factory (not served): plain daemon threads.
package threads

import java.util.concurrent.ThreadFactory

class WorkerThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r).apply { isDaemon = true }
}
