// Stand-ins for androidx.datastore's SingleProcessDataStore internals (internal in the served
// datastore) that DispatchLambda times 26 uses when a store's scope completes: g = the state
// (h(expect, update) = compareAndSet), k_2 = the final state with its error, and the shared
// registry of active files (j, guarded by k).
package c0

import java.io.File
import java.util.concurrent.atomic.AtomicReference

class I_2(private val file: File) {
    @JvmField
    val g = State()

    fun c(): File = file

    class State {
        private val value = AtomicReference<Any?>(null)

        fun h(expect: Any?, update: Any?): Boolean = value.compareAndSet(expect, update)
    }

    companion object {
        @JvmField
        val k = Any()

        @JvmField
        val j = LinkedHashSet<String>()
    }
}

class k_2(@JvmField val a: Throwable)
