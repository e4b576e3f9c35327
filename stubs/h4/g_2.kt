// Stand-in for the shrunk name of material's Snackbar: f(view, text) = make (short), g() = show.
package h4

import android.view.View
import com.google.android.material.snackbar.Snackbar

class g_2(val snackbar: Snackbar) {
    fun g() = snackbar.show()

    companion object {
        @JvmStatic
        fun f(view: View, text: CharSequence): g_2 = g_2(Snackbar.make(view, text, Snackbar.LENGTH_SHORT))
    }
}
