// Stand-in for Play Billing's internal zzco (obfuscated, not in the served billing API): an immutable
// list; zzk copies the given items into one.
package com.google.android.gms.internal.play_billing

class zzco(@JvmField val items: List<Any?> = emptyList()) {
    companion object {
        @JvmStatic
        fun zzk(items: Collection<*>): zzco = zzco(ArrayList<Any?>(items))
    }
}
