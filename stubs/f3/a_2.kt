// Stand-in for the shrunk holder of NavGraph.findStartDestination (navigation-ui's
// NavGraph.Companion.findStartDestination): f(graph) follows start destinations down nested graphs.
package f3

import androidx.navigation.NavGraph
import s0.C_2
import s0.E_2

object a_2 {
    @JvmStatic
    fun f(graph: E_2): C_2 {
        var destination: androidx.navigation.NavDestination = graph.graph
        while (destination is NavGraph) {
            destination = destination.findNode(destination.startDestinationId) ?: break
        }
        return C_2(destination)
    }
}
