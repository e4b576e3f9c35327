// Thin wrapper under the shrunk names a merged holder uses: the view-binding child lookup (the
// app's views.ViewFinder) and Dagger's Preconditions.checkNotNullFromProvides.
package utils

import android.view.View

object SharedUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = views.ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
