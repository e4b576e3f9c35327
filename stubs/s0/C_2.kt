// Stand-in for the shrunk name of androidx.navigation.NavDestination: a thin wrapper with the
// shrunk member name the app reads (h = id).
package s0

import androidx.navigation.NavDestination

class C_2(val destination: NavDestination) {
    val h: Int get() = destination.id

    override fun toString(): String = destination.toString()
}
