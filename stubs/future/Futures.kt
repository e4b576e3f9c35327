// WorkManager's futures under the names the merged dispatcher imports: a listenable result future
// and WorkManager's settable one (both served).
package future

typealias ResultFuture<V> = com.google.common.util.concurrent.ListenableFuture<V>

typealias SettableResultFuture<V> = androidx.work.impl.utils.futures.SettableFuture<V>
