// Stand-in for the shrunk holder of kotlinx.coroutines' main dispatcher: a = Dispatchers.Main.
package A9

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object q_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
