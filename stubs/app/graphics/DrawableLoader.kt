// Stand-in for the shrunk name of androidx.core.content.ContextCompat (core) as the onboarding
// pages call it: getDrawable(context, id) = ContextCompat.getDrawable(context, id).
package app.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
