// Stand-in for the TikTok Business SDK's logger (renamed): writes to logcat under its tag.
package core

import android.util.Log

class SdkLogger(val tag: String, val level: Any?) {
    fun warn(message: String, vararg args: Any?) {
        Log.w(tag, String.format(message, *args))
    }

    fun debug(message: String, vararg args: Any?) {
        Log.d(tag, String.format(message, *args))
    }

    fun info(message: String, vararg args: Any?) {
        Log.i(tag, String.format(message, *args))
    }

    fun error(error: Throwable?, message: String, vararg args: Any?) {
        Log.e(tag, String.format(message, *args), error)
    }
}
