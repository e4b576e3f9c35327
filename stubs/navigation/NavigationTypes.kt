// Stand-ins for the navigation-runtime names that NavigationUI's copied destination listener
// (ui.navigation.NavigationViewUpdater) uses: the real controller, destination and floating-window
// types, and a two-argument destination listener over the real listener interface.
package navigation

import android.os.Bundle

typealias NavController = androidx.navigation.NavController
typealias NavController3 = androidx.navigation.NavController
typealias NavDestination = androidx.navigation.NavDestination
typealias RowInserter = androidx.navigation.FloatingWindow

interface DestinationChangedListener : androidx.navigation.NavController.OnDestinationChangedListener {
    fun onDestinationChanged(controller: NavController3, destination: NavDestination)

    override fun onDestinationChanged(
        controller: androidx.navigation.NavController,
        destination: androidx.navigation.NavDestination,
        arguments: Bundle?
    ) = onDestinationChanged(controller, destination)
}

// The controller types the bottom navigation's item listener (TaggedDelegate tag 18) casts to.
typealias NavigationController = androidx.navigation.NavController
typealias HostNavigationController = androidx.navigation.NavController
