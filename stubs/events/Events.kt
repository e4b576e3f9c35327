// Stand-ins for the TikTok Business SDK's event classes (renamed): the event manager with its
// executor, the error reporter, the device-info holder and the flush task. Events are logged only.
package events

import android.util.Log
import core.SdkLogger
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class EventManager(val flushTime: Int, val disabledEvents: List<String>, val debugMode: Boolean) {
    @JvmField val logger = SdkLogger("N8.e", 0)

    companion object {
        @JvmField
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        @JvmStatic
        fun runAsync(task: Runnable) {
            executor.execute(task)
        }

        @JvmStatic
        fun trackInternal(name: String, meta: JSONObject?) {
            Log.d("N8.e", "track $name $meta")
        }
    }
}

class EventTask(val eventManager: EventManager, val kind: Int) : Runnable {
    override fun run() {
        eventManager.logger.debug("flush %d", kind)
    }
}

object ErrorReporter {
    @JvmStatic
    fun report(kind: Int, tag: String, error: Throwable) {
        Log.w(tag, "report $kind", error)
    }
}

class DeviceInfoHolder {
    @JvmField var deviceInfo: JSONObject? = null

    companion object {
        @JvmField val instance = DeviceInfoHolder()
    }
}
