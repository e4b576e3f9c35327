// Stand-ins for Firebase's inject.Provider and Deferred.DeferredHandler (not served): a provider of a
// value, and the listener told when a deferred provider gets its value.
package inject

fun interface Result2<T> {
    fun get(): T
}

fun interface ResultListener<T> {
    fun handle(result: Result2<T>)
}
