/*
 * Wraps a map from string keys to nullable values and lets it be iterated as key-value pairs.
 * Equality, hashing and toString all come from the map.
 */
package app.imageload

/** Contains arbitrary data that the components access. */
class Parameters(entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    val entries: Map<String, Any?>

    init {
        this.entries = entries
    }

    /**
     * Copies the entries into a new list sized to the map, so the iterator walks a snapshot in the
     * map's iteration order.
     */
    override fun iterator(): Iterator<Pair<String, Any?>> = entries.mapTo(ArrayList<Pair<String, Any?>>(entries.size)) { it.key to it.value }.iterator()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parameters) return false
        return entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    companion object {
        /**
         * A shared instance with no entries.
         */
        val EMPTY = Parameters(emptyMap())
    }
}
