// Stand-ins for AppCompat's AppCompatDelegateImpl and ToolbarActionBar as the shrunk code reaches
// into them (their fields and checkCloseActionMenu are package-private in the served AppCompat): the
// window whose callback gets the panel events, and the action bar's window-callback holder.
package appcompat

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

class AppCompatDelegateImplementation(@JvmField val window: Window) {
    // 108: the support action bar feature id
    fun checkCloseActionMenu(menu: MenuBuilder) {
        window.callback?.onPanelClosed(108, menu)
    }
}

class WindowCallbackHolder(@JvmField val windowCallback: Window.Callback)

class ToolbarActionBarImpl(@JvmField val callbackHolder: WindowCallbackHolder)
