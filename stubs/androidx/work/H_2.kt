// Stand-in for the shrunk merged class androidx.work.H_2, whose kind picks what it holds. Kind 1 is
// the Facebook SDK's permission lists (b = granted, c = declined, d = expired), as
// ServiceRouter.parsePermissions fills them; the four-argument form (ComponentHolder's
// Dagger-built transport and remote-config parts) keeps the parts it is built from in parts.
package androidx.work

open class H_2(@JvmField val kind: Int) {
    @JvmField
    var b: List<String>? = null

    @JvmField
    var c: List<String>? = null

    @JvmField
    var d: List<String>? = null

    @JvmField
    var parts: Array<Any?> = emptyArray()

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind) {
        parts = arrayOf(first, second, third)
    }

    /** Its role as a network callback's target (kind 4): the network last reported and whether it is up. */
    @JvmField
    var network: android.net.Network? = null

    @JvmField
    var available: Boolean = false

    companion object {
        @JvmStatic
        fun e(target: H_2, network: android.net.Network, available: Boolean) {
            target.network = network
            target.available = available
        }
    }
}
