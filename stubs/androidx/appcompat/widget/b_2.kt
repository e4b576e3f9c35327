// Stand-in for AppCompat's ActionMenuPresenter (shrunk to b_2) as the merged code reads it: c = its
// menu, e = its callback, y = the id of the open submenu's item.
package androidx.appcompat.widget

import support.MenuModel
import support.MenuPresenterCallback

class b_2 {
    @JvmField var c: MenuModel? = null
    @JvmField var e: MenuPresenterCallback? = null
    @JvmField var y: Int = 0
}
