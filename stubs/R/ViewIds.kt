// AndroidX ViewCompat parts under the shrunk holders' names the merged dispatcher uses:
// ViewIds.setElevation is ViewCompat.setElevation; ViewTagRegistry.registry stands for ViewCompat's
// private per-view animator map, which the caller only reads.
package R

import android.view.View
import androidx.core.view.ViewCompat
import java.util.WeakHashMap

object ViewIds {
    @JvmStatic
    fun setElevation(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
}

object ViewTagRegistry {
    @JvmField
    val registry = WeakHashMap<View, Any?>()
}
