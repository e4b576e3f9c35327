// Stand-in for AppCompat's shrunk tooltip helper for API 26 and later: a sets the view's tooltip
// through the real TooltipCompat.
package m

import android.view.View
import androidx.appcompat.widget.TooltipCompat

object f1_2 {
    @JvmStatic
    fun a(view: View, text: CharSequence?) = TooltipCompat.setTooltipText(view, text)
}
