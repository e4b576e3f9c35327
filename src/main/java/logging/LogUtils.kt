package logging

import android.util.Log

/** The debug log under the name the dispatch helpers call: the value's text under the tag. */
object LogUtils {
    @JvmStatic
    fun logValue(value: Any?, tag: String) {
        Log.d(tag, value.toString())
    }
}
