// Stand-in for Material SideSheetBehavior's state-settling tracker (private in the served library)
// under its shrunk name: e = the behavior, b = the target state, c = whether its runnable is
// posted; a(state) posts the continue-settling runnable (TaskRunner's kind 0 on this tracker) on
// the sheet until the drag helper settles.
package N3

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

class f_2(@JvmField val e: SideSheetBehavior<*>, private val view: View, private val settling: Runnable) {
    @JvmField var b: Int = 0

    @JvmField var c: Boolean = false

    fun a(state: Int) {
        b = state
        if (!c) {
            view.postOnAnimation(settling)
            c = true
        }
    }
}
