// Stand-in for the shrunk name of androidx.appcompat.content.res.AppCompatResources (appcompat):
// load(context, id) = AppCompatResources.getDrawable(context, id).
package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableLoader {
    @JvmStatic
    fun load(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
