// Stand-in for the shrunk holder of ViewCompat.getTransitionName (androidx.core): k(view).
package R

import android.view.View
import androidx.core.view.ViewCompat

object L_2 {
    @JvmStatic
    fun k(view: View): String? = ViewCompat.getTransitionName(view)
}
