// Stand-in for NavigationUI's matchDestination (navigation-ui, not served here): a destination
// matches a menu item when it or one of its parent graphs has the item's id.
package navigationui

import androidx.navigation.NavDestination

object NavItemMatcher {
    @JvmStatic
    fun matches(destination: NavDestination, destId: Int): Boolean =
        NavDestination.Companion.run { destination.hierarchy }.any { it.id == destId }
}
