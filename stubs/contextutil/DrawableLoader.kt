// Stand-in for the shrunk name of androidx.core.content.ContextCompat (core):
// getColor(context, id) = ContextCompat.getColor(context, id).
package contextutil

import android.content.Context
import androidx.core.content.ContextCompat

object DrawableLoader {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
