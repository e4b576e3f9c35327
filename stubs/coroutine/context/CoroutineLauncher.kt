// Stand-ins for the shrunk kotlinx.coroutines entry points the app calls: launch(scope, context,
// block, mask) = BuildersKt.launch$default, createScope(context) = CoroutineScope(context), and
// the dispatchers (background = IO, main = Main, default = Default).
package coroutine.context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** launch(scope) { ... } with the default context, as the enhance dialog calls it. */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object CoroutineDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main
    @JvmField
    val default: CoroutineDispatcher = Dispatchers.Default
}
