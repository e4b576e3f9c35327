// Stand-ins for AndroidX core's OnApplyWindowInsetsListener, WindowInsetsCompat and ViewCompat's
// insets dispatch as the shrunk code names them: thin wrappers over the served WindowInsetsCompat
// and ViewCompat.
package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}

class InsetsSnapshot(@JvmField val compat: WindowInsetsCompat) {
    class Impl(private val compat: WindowInsetsCompat) {
        fun isConsumed(): Boolean = compat.isConsumed
    }

    @JvmField
    val impl = Impl(compat)

    fun leftInset(): Int = compat.systemWindowInsetLeft

    fun topInset(): Int = compat.systemWindowInsetTop

    fun rightInset(): Int = compat.systemWindowInsetRight

    fun bottomInset(): Int = compat.systemWindowInsetBottom

    fun withInsets(left: Int, top: Int, right: Int, bottom: Int): InsetsSnapshot =
        InsetsSnapshot(compat.replaceSystemWindowInsets(left, top, right, bottom))
}

object InsetsDispatcher {
    @JvmStatic
    fun applyDefault(view: View, insets: InsetsSnapshot): InsetsSnapshot? =
        InsetsSnapshot(ViewCompat.onApplyWindowInsets(view, insets.compat))

    @JvmStatic
    fun dispatchToChild(view: View, insets: InsetsSnapshot): InsetsSnapshot =
        InsetsSnapshot(ViewCompat.dispatchApplyWindowInsets(view, insets.compat))
}
