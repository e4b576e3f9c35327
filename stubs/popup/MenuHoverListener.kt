// Stand-in for AppCompat's MenuItemHoverListener under the shrunk names the merged holder implements:
// the pointer leaves an item (cancelCallbacks) or enters one (scheduleNext).
package popup

import menu.MenuEntry
import menu.MenuModel

interface MenuHoverListener {
    fun cancelCallbacks(token: MenuModel, behaviour: MenuEntry)

    fun scheduleNext(token: MenuModel, behaviour: MenuEntry)
}
