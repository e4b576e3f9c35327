// Stand-ins for Glide's active-resources internals (package-private in the served Glide): the store
// of entries by key, an entry, the key holder, the owner marked active, and the bitmap wrapper.
package app.store

class StoreEntry(@JvmField val value: Any?)

class StoreKey(@JvmField val value: Any?)

class Store {
    private val entries = HashMap<Any?, StoreEntry>()

    fun find(key: Any?): StoreEntry? = entries[key]
}
