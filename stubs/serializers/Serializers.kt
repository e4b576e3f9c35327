// Stand-ins for kotlinx.serialization's internal serializer cache and its cache entry (not served):
// getOrCreate gives the serializer for a class, the entry holds one serializer (null included).
package serializers

import callbacks.SerialHandler
import kotlin.reflect.KClass

interface SerializerCache {
    fun getOrCreate(key: KClass<*>): SerialHandler?
}

class CachedSerializer(@JvmField val serializer: SerialHandler?)
