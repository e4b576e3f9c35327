// Stand-ins for AndroidX core's ContentInfoCompat.Compat and OnApplyWindowInsetsListener/
// WindowInsetsCompat as the shrinker renamed them: the content-info accessors and the insets
// listener the merged holder plays.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsets

class WindowInsetsData(@JvmField val insets: WindowInsets?)

interface InsetsListener {
    fun updateInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}

interface ContentInfoSource {
    fun getFlags(): Int

    fun getContentInfo(): ContentInfo

    fun getSource(): Int

    fun getClip(): ClipData
}
