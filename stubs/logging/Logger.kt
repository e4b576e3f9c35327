// Stand-in for the shrunk logger the merged classes call: tree.debug(format, args) (a Timber-like
// tree) and log(message, tag); both write to logcat.
package logging

import android.util.Log

object Logger {
    @JvmField
    val tree = Tree()

    class Tree {
        fun debug(message: String, vararg args: Any?) {
            Log.d("Logger", if (args.isEmpty()) message else String.format(message, *args))
        }
    }

    @JvmStatic
    fun log(message: Any?, tag: String) {
        Log.d(tag, message.toString())
    }
}
