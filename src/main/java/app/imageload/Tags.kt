/*
 * Wraps a map from a Class to a tag value, with equality, hashing and toString taken from the map;
 * EMPTY is a shared instance with no tags.
 */
package app.imageload

class Tags(tags: Map<Class<*>, Any>) {

    val tags: Map<Class<*>, Any>

    init {
        this.tags = tags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tags) return false
        return tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
