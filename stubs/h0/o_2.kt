// Stand-in for EmojiCompat's font-request metadata loader (private in the served androidx.emoji2)
// under its shrunk name: a = the context, d = the lock, h = the load callback, c() fetches the
// font through FontsContractCompat, a() ends the load.
package h0

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

class o_2(@JvmField val a: Context, private val request: FontRequest) {
    interface Callback {
        fun h(repo: com.google.firebase.messaging.o_2)

        fun g(th: Throwable)
    }

    @JvmField val d = Any()

    @JvmField var h: Callback? = null

    fun c(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(a, null, request)
        if (result.statusCode != 0) throw RuntimeException("fetchFonts failed (${result.statusCode})")
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    fun a() {
        synchronized(d) { h = null }
    }
}
