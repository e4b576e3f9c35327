// Stand-ins for OkHttp's HTTP/2 connection internals (Http2Connection, its listener, writer,
// streams and reader; internal in the served OkHttp) that MultiActionLambda (types 4-6) works on
// under shrunk names. Settings (B_2) and the error codes (b_2) are the served OkHttp's own.
package V9

import java.io.IOException
import okhttp3.internal.http2.Settings

typealias b_2 = okhttp3.internal.http2.ErrorCode

class B_2 {
    @JvmField
    val settings = Settings()

    fun b(other: B_2) = settings.merge(other.settings)

    fun a(): Int = settings.initialWindowSize
}

open class o_2(@JvmField val a: Listener, @JvmField val c: String) {
    @JvmField
    val b = LinkedHashMap<Int, x_2>()

    @JvmField
    var q = B_2()

    @JvmField
    val w = Writer()

    @JvmField
    val j = Any()

    @JvmField
    var failure: IOException? = null

    fun d(e: IOException) {
        failure = e
    }

    interface Listener {
        fun a(connection: o_2, settings: B_2)

        fun c(stream: x_2)
    }

    /** The frame writer: applying and acknowledging settings writes nothing in the stand-in. */
    class Writer {
        fun a(settings: B_2) {}
    }
}

open class x_2 {
    @JvmField
    var f = 0L

    @JvmField
    var closedWith: b_2? = null

    fun c(errorCode: b_2, cause: IOException?) {
        closedWith = errorCode
    }
}

class j(@JvmField val b: o_2)
