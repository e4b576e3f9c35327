// Stand-in for the shrunk resolvable future of androidx.concurrent (AbstractResolvableFuture),
// only as a type in the atomic helper's signatures.
package u

abstract class g_2<V>
