// Stand-in for AppCompat's cascading menu popup (package-private there) as its hover listener sees
// it: the handler that opens submenus after a delay and the menus shown, outermost first. MenuModel
// and MenuEntry are AppCompat's MenuBuilder and the platform MenuItem under the shrunk names.
package menu

import android.os.Handler
import android.os.Looper

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder

typealias MenuEntry = android.view.MenuItem

class NestedMenuPopup {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val shownMenus = ArrayList<ShownMenu>()

    /** One menu that is shown. */
    class ShownMenu(@JvmField val menu: MenuModel)
}
