// Stand-in for the navigation-bar item listener the app implements (material's
// NavigationBarView.OnItemSelectedListener), under the method name the app uses.
package navigationbar

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

interface ItemSelectedListener : NavigationBarView.OnItemSelectedListener {
    fun onNavDestinationSelected(item: MenuItem): Boolean

    override fun onNavigationItemSelected(item: MenuItem): Boolean = onNavDestinationSelected(item)
}
