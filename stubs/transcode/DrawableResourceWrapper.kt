// Stand-ins for Glide's LazyBitmapDrawableResource and the transcoder a merged holder plays, as the
// shrinker renamed them.
package transcode

import android.content.res.Resources
import load.LoadOptions
import resource.ResourceHandle

class DrawableResourceWrapper(@JvmField val resources: Resources, @JvmField val resource: ResourceHandle) : ResourceHandle
