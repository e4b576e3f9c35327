// Stand-in for the shrunk name of kotlinx.coroutines.CoroutineScope.
package coroutine.context

typealias G_2 = kotlinx.coroutines.CoroutineScope
