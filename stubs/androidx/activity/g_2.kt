// Stand-in for an R8-outlined helper merged under androidx.activity (shrunk to g_2): y(prefix,
// value, tag) logs prefix + value under tag.
package androidx.activity

import android.util.Log

object g_2 {
    @JvmStatic
    fun y(prefix: String?, value: String?, tag: String?) {
        Log.d(tag, prefix + value)
    }
}
