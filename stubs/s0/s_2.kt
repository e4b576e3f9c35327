// Stand-in for the shrunk name of androidx.navigation.NavController: a thin wrapper over the real
// controller with the shrunk member names the app calls (g = currentDestination, k = navigate,
// m = popBackStack, h = graph), and the real names some callers use (currentDestination, navigateUp,
// navigate, popBackStack).
package s0

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions

class s_2(val controller: NavController) {
    fun g(): C_2? = controller.currentDestination?.let { C_2(it) }

    fun k(resId: Int, args: Bundle?, navOptions: NavOptions?) = controller.navigate(resId, args, navOptions)

    fun m(): Boolean = controller.popBackStack()

    fun h(): E_2 = E_2(controller.graph)

    val currentDestination: NavDestination? get() = controller.currentDestination

    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) = controller.navigate(resId, args, navOptions)

    fun popBackStack(): Boolean = controller.popBackStack()

    fun navigateUp(): Boolean = controller.navigateUp()

    fun getBackStackEntry(destinationId: Int) = controller.getBackStackEntry(destinationId)

    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean = controller.popBackStack(destinationId, inclusive)
}
