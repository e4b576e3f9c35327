// Stand-in for the shrunk name of kotlinx.coroutines.Dispatchers: a = Default, b = IO.
package coroutine.context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object U_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
