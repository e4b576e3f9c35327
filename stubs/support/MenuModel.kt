// Stand-ins for AppCompat's MenuBuilder, SubMenuBuilder and MenuPresenter.Callback as the shrunk code
// reaches them (fields the served classes keep private): a menu with its root, a submenu with its
// parent and item, and the presenter callback.
package support

import android.view.MenuItem

open class MenuModel {
    open fun getRootMenu(): MenuModel = this

    open fun close(allMenusAreClosing: Boolean) {}
}

class SubMenuModel(@JvmField val parentMenu: MenuModel, @JvmField val item: MenuItem) : MenuModel()

interface MenuPresenterCallback {
    fun onCloseMenu(menu: MenuModel?, thisCreator: Boolean)

    fun onOpenSubMenu(menu: MenuModel): Boolean
}
