// Stand-in for the shrunk name of androidx.navigation.NavGraph: the destination wrapper of a graph.
package s0

import androidx.navigation.NavGraph

class E_2(val graph: NavGraph) : C_2(graph)
