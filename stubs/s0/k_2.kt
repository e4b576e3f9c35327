// Stand-in for the shrunk name of androidx.navigation.NavBackStackEntry: a thin wrapper with the
// shrunk member names the app reads (b = destination, a() = arguments).
package s0

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

class k_2(val entry: NavBackStackEntry) {
    val b: C_2 get() = C_2(entry.destination)

    fun a(): Bundle? = entry.arguments
}
