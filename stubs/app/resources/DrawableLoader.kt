// Stand-in for the shrunk drawable loader (ContextCompat.getDrawable of androidx.core): load(context, id).
package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableLoader {
    @JvmStatic
    fun load(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
