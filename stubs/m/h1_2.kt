// Stand-in for AppCompat's shrunk tooltip handler (TooltipCompatHandler, package-private there):
// made for an anchor view and its text, it hands them to the real TooltipCompat, which keeps its
// own handlers. k (the active handler) and l (the pending one) stay empty here; a() takes the
// tooltip off the anchor, b(h) sets the pending handler.
package m

import android.view.View
import androidx.appcompat.widget.TooltipCompat

class h1_2(@JvmField val a: View, text: CharSequence?) {
    init {
        TooltipCompat.setTooltipText(a, text)
    }

    fun a() = TooltipCompat.setTooltipText(a, null)

    companion object {
        @JvmField
        var k: h1_2? = null

        @JvmField
        var l: h1_2? = null

        @JvmStatic
        fun b(handler: h1_2?) {
            l = handler
        }
    }
}
