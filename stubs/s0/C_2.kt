// Stand-in for the shrunk name of androidx.navigation.NavDestination: a thin wrapper with the
// shrunk member names the app reads (h = id, b = the parent graph, b(args) = addInDefaultArgs).
// Two wrappers of one destination are equal.
package s0

import android.os.Bundle
import androidx.navigation.NavDestination

open class C_2(val destination: NavDestination) {
    val h: Int get() = destination.id

    val b: C_2? get() = destination.parent?.let { E_2(it) }

    fun b(args: Bundle?): Bundle? = destination.addInDefaultArgs(args)

    override fun equals(other: Any?): Boolean = other is C_2 && other.destination == destination

    override fun hashCode(): Int = destination.hashCode()

    override fun toString(): String = destination.toString()
}
