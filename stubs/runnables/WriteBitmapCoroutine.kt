// Stand-in for AppCompat's delayed submenu task of the cascading menu popup (kind 1): the menu shown
// after the hovered one closes, then the hovered item opens its submenu when it has an enabled one.
package runnables

import menu.MenuEntry
import menu.MenuModel
import menu.NestedMenuPopup

class WriteBitmapCoroutine(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val next: NestedMenuPopup.ShownMenu?,
    @JvmField val item: MenuEntry,
    @JvmField val menu: MenuModel
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        // 4 is FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
        if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
    }
}
