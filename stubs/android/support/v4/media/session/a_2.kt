// Stand-in for the shrunk holder of NavHostFragment.findNavController(Fragment)
// (navigation-fragment): j(fragment) gives the fragment's NavController.
// b(scope, block) is awaitClose of kotlinx.coroutines (callbackFlow).
package android.support.v4.media.session

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import s0.s_2

object a_2 {
    @JvmStatic
    fun j(fragment: Fragment): s_2 = s_2(NavHostFragment.findNavController(fragment))

    /** awaitClose of kotlinx.coroutines' callbackFlow: block runs when the flow's collector goes away. */
    @JvmStatic
    suspend fun b(scope: ProducerScope<*>, block: () -> Any?) = scope.awaitClose { block() }
}
