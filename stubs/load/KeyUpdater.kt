// Stand-ins for Glide's Option.CacheKeyUpdater, its resource-wrapping transcoder step and Options, as
// the shrinker merged and renamed them.
package load

import resource.ResourceHandle
import java.security.MessageDigest

interface KeyUpdater {
    fun updateDigest(messageDigest: ByteArray, data: Any?, arr: MessageDigest)

    fun wrapResource(resource: ResourceHandle?, options: LoadOptions): ResourceHandle?
}

class LoadOptions
