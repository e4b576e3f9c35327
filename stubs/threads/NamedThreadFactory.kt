// Stand-in for the shrunk thread factory Glide's active-resources cleaner runs on (an anonymous
// class of the library, merged by kind): one background daemon thread a task.
package threads

import android.os.Process
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        r.run()
    }, "active-resources-$kind").apply { isDaemon = true }
}
