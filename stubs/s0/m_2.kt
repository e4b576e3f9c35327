// Stand-in for the shrunk name of NavController.OnDestinationChangedListener: a(controller,
// destination) is called for each change, through the real listener interface.
package s0

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface m_2 : NavController.OnDestinationChangedListener {
    fun a(controller: s_2, destination: C_2)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        a(s_2(controller), C_2(destination))
}
