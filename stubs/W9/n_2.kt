// Stand-in for OkHttp's Platform.log under its shrunk name: i(level, message, error) logs.
package W9

import android.util.Log

object n_2 {
    @JvmStatic
    fun i(level: Int, message: String, t: Throwable?) {
        Log.println(if (level == 5) Log.WARN else Log.INFO, "OkHttp", message + (t?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
