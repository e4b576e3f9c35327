// Stand-ins for the TikTok Business SDK's start-up classes (renamed): the config and the crash
// handler the inlined start in MainActivity builds. The stand-in sends nothing.

package tiktok

import android.app.Application
import android.content.Context
import java.math.BigInteger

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

class CrashHandler(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        previous?.uncaughtException(thread, error)
    }
}
