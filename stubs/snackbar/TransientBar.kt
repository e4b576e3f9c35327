// Stand-in for Material's BaseTransientBottomBar as the shrunk insets listener reaches into it (its
// inset fields and updateMargins are private in the served Material): the bar's view takes the
// window insets as extra margins.
package snackbar

import android.view.View
import android.view.ViewGroup

class TransientBar(@JvmField val view: View) {
    @JvmField var extraBottomMarginInset = 0
    @JvmField var extraLeftMarginInset = 0
    @JvmField var extraRightMarginInset = 0

    fun updateMargins() {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = extraBottomMarginInset
        params.leftMargin = extraLeftMarginInset
        params.rightMargin = extraRightMarginInset
        view.requestLayout()
    }
}
