/*
 * Wraps a topic list with equality that ignores order. Two lists match when their sizes and their
 * sets of elements agree, so [a, a, b] equals [a, b, b].
 */
package app.topics

import java.util.Objects

class TopicsResult(val topics: List<*>) {
    override fun toString(): String {
        return "Topics=$topics"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResult) return false

        if (topics.size != other.topics.size) return false

        return topics.toHashSet() == other.topics.toHashSet()
    }

    override fun hashCode(): Int {
        return Objects.hash(topics.toHashSet())
    }
}
