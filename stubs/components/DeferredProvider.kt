// Stand-ins for Firebase components' internals (not served): the deferred provider (OptionalProvider)
// that is given its value once, and the set of providers collected before its values are read
// (LazySet). Fields only, as the merged TaskRunnable reads and writes them.
package components

import inject.Result2
import inject.ResultListener

class DeferredProvider<T> {
    @JvmField var delegate: Result2<T>? = EMPTY_PROVIDER as Result2<T>

    @JvmField var deferredHandler: ResultListener<T>? = null

    companion object {
        @JvmField val EMPTY_PROVIDER: Result2<Any?> = Result2 { null }
    }
}

class PendingList<T> {
    @JvmField var values: MutableSet<T>? = null

    @JvmField val providers: MutableSet<Result2<T>> = java.util.HashSet()
}
