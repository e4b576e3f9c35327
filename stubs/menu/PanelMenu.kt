// Stand-ins for AppCompat's MenuBuilder and MenuPresenter.Callback as the shrinker renamed them: the
// menu (a MenuBuilder) with its root, and the callback the merged holder plays.
package menu

import android.content.Context
import androidx.appcompat.view.menu.MenuBuilder

open class PanelMenu(context: Context) : MenuBuilder(context) {
    open fun rootMenu(): PanelMenu = this
}

interface MenuCallback {
    fun onMenuOpened(menu: PanelMenu): Boolean

    fun onMenuPanelChanged(menu: PanelMenu, allClosing: Boolean)
}
