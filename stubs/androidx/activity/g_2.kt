// Stand-in for the shrinker's outlined string helpers merged under this name: y logs two joined
// parts under a tag, q starts an event name "<a><b><c><n><d>", h joins "<a><n><b><c>".
package androidx.activity

import android.util.Log

object g_2 {
    @JvmStatic
    fun y(first: String, second: Any?, tag: String) {
        Log.d(tag, first + second)
    }

    @JvmStatic
    fun q(number: Int, first: String, second: String, third: String, fourth: String): StringBuilder =
        StringBuilder().append(first).append(second).append(third).append(number).append(fourth)

    @JvmStatic
    fun h(first: String, number: Int, second: String, third: String?): String = first + number + second + third
}
