// Stand-ins for the TikTok Business SDK's start-up classes (renamed): the config, the SDK singleton
// state and its crash handler. They keep the values the inlined start in MainActivity sets; the
// stand-in sends nothing.
package tiktok

import android.app.Application
import android.content.Context
import core.SdkLogger
import events.EventManager
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicBoolean

class TikTokConfig(context: Context) {
    @JvmField val application: Application = context.applicationContext as Application
    @JvmField var appId: String = ""
    @JvmField var ttAppId: String? = null
    @JvmField var ttAppIds: Array<String> = arrayOf("")
    @JvmField var ttAppIdValue: BigInteger = BigInteger("0")
    @JvmField var autoIapTrack: Boolean = false
    @JvmField var logLevel: Int = 0
    @JvmField var delayStart: Boolean = false
    @JvmField var flushTime: Int = 15
    @JvmField var disabledEvents: MutableList<String> = ArrayList()
    @JvmField var debugMode: Boolean = false
}

class TikTokSdk {
    companion object {
        @JvmField var instance: TikTokSdk? = null
        @JvmField var logLevel: Int = 0
        @JvmField var logger: SdkLogger = SdkLogger("M8.c", 0)
        @JvmField var config: TikTokConfig? = null
        @JvmField var started: AtomicBoolean = AtomicBoolean(false)
        @JvmField val suspended: AtomicBoolean = AtomicBoolean(false)
        @JvmField val stopped: AtomicBoolean = AtomicBoolean(false)
        @JvmField val initialized: AtomicBoolean = AtomicBoolean(false)
        @JvmField var eventManager: EventManager? = null

        @JvmStatic
        fun currentApplication(): Application? = config?.application
    }
}

class CrashHandler(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        previous?.uncaughtException(thread, error)
    }
}
