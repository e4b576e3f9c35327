// Stand-ins for AppCompat's MenuBuilder.Callback and MenuBuilder as the shrinker renamed them.
package app.util2

import android.view.MenuItem

open class MenuInfo

interface ActionHandler {
    fun onMenuItemSelected(menu: MenuInfo, item: MenuItem): Boolean
}
