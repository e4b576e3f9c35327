// Stand-in for the shrunk name of androidx.work.Logger (work-runtime internals): d() = Logger.get(),
// a(tag, message) = debug, written to the log.
package androidx.work

import android.util.Log

open class t_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val logger = t_2()

        @JvmStatic
        fun d(): t_2 = logger
    }
}
