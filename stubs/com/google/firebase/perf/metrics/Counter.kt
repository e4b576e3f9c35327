// Stand-in for Firebase Performance's trace counter (not served): a its name, b its count.
package com.google.firebase.perf.metrics

import java.util.concurrent.atomic.AtomicLong

class Counter(@JvmField val a: String) {
    @JvmField
    val b = AtomicLong()
}
