// Stand-ins for AndroidX core's ContentInfoCompat.Compat and OnApplyWindowInsetsListener/
// WindowInsetsCompat as the shrinker renamed them: the content-info accessors and the insets
// listener the merged holder plays.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsets

class WindowInsetsData(@JvmField val insets: WindowInsets?) {
    fun insetBottom(): Int = insets?.systemWindowInsetBottom ?: 0

    fun insetLeft(): Int = insets?.systemWindowInsetLeft ?: 0

    fun insetRight(): Int = insets?.systemWindowInsetRight ?: 0
}

// The merged holders implement the listener under either of its two shrunk method names; each
// name hands on to the other, so a holder overrides one.
interface InsetsListener {
    fun updateInsets(view: View, insets: WindowInsetsData): WindowInsetsData = onApplyWindowInsets(view, insets)

    fun onApplyWindowInsets(v: View, insets: WindowInsetsData): WindowInsetsData = updateInsets(v, insets)
}

interface ContentInfoSource {
    fun getFlags(): Int

    fun getContentInfo(): ContentInfo

    fun getSource(): Int

    fun getClip(): ClipData
}
