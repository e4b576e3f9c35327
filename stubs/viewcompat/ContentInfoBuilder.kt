// Stand-ins for AndroidX core's ContentInfoCompat.BuilderCompat and ContentInfoCompat as the
// shrinker renamed them: the builder the merged holder plays, and the built content info around
// its wrapped platform ContentInfo.
package viewcompat

import android.net.Uri
import android.os.Bundle
import wrappers.ValueWrapper

interface ContentInfoBuilder {
    fun build(): ContentInfoData

    fun setExtras(bundle: Bundle?)

    fun setFlags(p0: Int)

    fun setLinkUri(p0: Uri?)
}

class ContentInfoData(@JvmField val compat: ValueWrapper)
