// Stand-in for the shrunk name of coil.target.Target (Coil): b = onSuccess, c = onStart,
// e = onError, reached through the real interface.
package u1

import android.graphics.drawable.Drawable
import coil.target.Target

interface b_2 : Target {
    fun b(result: Drawable)
    fun c(placeholder: Drawable?)
    fun e(error: Drawable?)

    override fun onStart(placeholder: Drawable?) = c(placeholder)
    override fun onSuccess(result: Drawable) = b(result)
    override fun onError(error: Drawable?) = e(error)
}
