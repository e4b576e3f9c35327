// Stand-in for the shrunk API feature of androidx.webkit's internals (ApiFeature): a_5 is the
// feature's public name, a() whether the framework supports it, b() whether the WebView does.
// Each feature made joins the set c. No WebView runs here, so neither supports any feature.
package T0

open class c_2(@JvmField val a_5: String) : l_2 {
    init {
        c.add(this)
    }

    open fun a(): Boolean = false

    open fun b(): Boolean = false

    companion object {
        @JvmField
        val c: MutableSet<c_2> = HashSet()
    }
}
