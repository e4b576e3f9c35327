/*
 * Keeps the menu of a weakly held navigation view in step with the controller by marking checked
 * each menu item that NavItemMatcher pairs with the new destination. Items are never unchecked
 * here. Once the view has been collected, the listener removes itself from navController.
 */
package ui.navigation

import com.google.android.material.navigation.d_2
import java.lang.ref.WeakReference
import navigation.DestinationChangedListener
import navigation.NavController
import navigation.NavController3
import navigation.NavDestination
import navigation.RowInserter
import navigationui.NavItemMatcher

class NavigationViewUpdater(
    val navViewRef: WeakReference<out d_2>,
    val navController: NavController
) : DestinationChangedListener {

    override fun onDestinationChanged(controller: NavController3, destination: NavDestination) {
        val view = navViewRef.get() ?: run {
            // The view is gone, so this listener unregisters itself
            navController.removeOnDestinationChangedListener(this)
            return
        }
        // RowInserter destinations leave the current menu selection as it is.
        if (destination is RowInserter) return

        val menu = view.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (NavItemMatcher.matches(destination, item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
