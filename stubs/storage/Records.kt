// Stand-ins for an SDK's persisted record classes that FileUtil reads back with a class whitelist
// (the list, its entries, values and attributes; the map and its entries), the buffered stream,
// the whitelist-checking object stream, and ViewLookup, the shrunk ViewBindings.findChildViewById.
package storage

import android.view.View
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.Serializable

class RecordList : ArrayList<RecordEntry>(), Serializable

class RecordEntry : Serializable

class RecordValue : Serializable

class RecordAttribute : Serializable

class RecordMap : HashMap<String, RecordMapEntry>(), Serializable

class RecordMapEntry : Serializable

typealias BufferedFileStream = java.io.BufferedInputStream

class WhitelistObjectInputStream(input: InputStream, private val whitelist: List<Class<*>>) : ObjectInputStream(input) {
    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
        val resolved = super.resolveClass(desc)
        if (whitelist.none { it.isAssignableFrom(resolved) } && !resolved.isPrimitive && !resolved.isArray && !Number::class.java.isAssignableFrom(resolved)) {
            throw InvalidClassException("Unauthorized deserialization attempt", desc.name)
        }
        return resolved
    }
}

object ViewLookup {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = N8.o_2.g(id, rootView) as T?
}
