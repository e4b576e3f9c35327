// Stand-ins for Glide's engine internals as the shrinker renamed them (EngineResource, its
// ResourceListener and ActiveResources' ResourceWeakReference are package-private in the served
// Glide): a counted wrapper of a Resource, the listener told when it is released, and the weak
// reference that keeps the wrapped resource while its wrapper may be collected.
package resource

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.Resource
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

interface ResourceListener {
    fun onResourceReleased(key: Key, resource: ResourceRequest)
}

class ResourceRequest(
    @JvmField val resource: Resource<Any?>,
    @JvmField val cacheable: Boolean,
    @JvmField val recyclable: Boolean,
    @JvmField val key: Key,
    @JvmField val listener: ResourceListener?,
) : Resource<Any?> by resource

class WeakResourceRef(
    @JvmField val key: Key,
    referent: ResourceRequest,
    queue: ReferenceQueue<in ResourceRequest>,
) : WeakReference<ResourceRequest>(referent, queue) {
    @JvmField val cacheable: Boolean = referent.cacheable

    /** Kept only for cacheable resources, so they can go back to the memory cache. */
    @JvmField var resource: Resource<Any?>? = if (referent.cacheable) referent.resource else null
}
