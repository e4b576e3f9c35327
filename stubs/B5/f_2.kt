// Stand-in for the shrunk name of Firebase Remote Config's ConfigContainer and its Builder:
// c() = newBuilder, b = the configs as JSON, a() = build.
package B5

import org.json.JSONException
import org.json.JSONObject

class f_2 {
    @JvmField var b: JSONObject? = null

    @Throws(JSONException::class)
    fun a(): f_2 = this

    companion object {
        @JvmStatic
        fun c(): f_2 = f_2()
    }
}
