// Stand-in for Firebase Performance's Trace (not served) with the shrunk fields its proto builder
// reads: d the name, k the start timer, l_3 the end timer, e the counters by name, h the subtraces,
// g the sessions it ran in, and its attributes.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer

class Trace(@JvmField val d: String) {
    @JvmField
    val k = Timer()

    @JvmField
    var l_3: Timer? = null

    @JvmField
    val e: MutableMap<String, Counter> = HashMap()

    @JvmField
    val h: MutableList<Trace> = ArrayList()

    @JvmField
    val g: MutableList<PerfSession?> = ArrayList()

    val attributes: MutableMap<String, String> = HashMap()
}
