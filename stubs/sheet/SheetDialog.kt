// Stand-ins for material's BottomSheetDialog internals as the shrinker renamed them (private in the
// served material): the sheet view, its behavior's callback list W, and the edge-to-edge callback.
package sheet

import android.view.View
import android.view.Window
import viewcompat.WindowInsetsData

class InsetsCallback(@JvmField val sheetView: View?, @JvmField val insets: WindowInsetsData) {
    @JvmField var window: Window? = null

    fun setWindow(window: Window?) {
        this.window = window
    }
}

class SheetDialog(@JvmField val window: Window?, @JvmField val sheetView: View?) {
    class Behavior {
        @JvmField val W = ArrayList<Any?>()
    }

    @JvmField var insetsCallback: InsetsCallback? = null
    @JvmField val behavior = Behavior()
}
