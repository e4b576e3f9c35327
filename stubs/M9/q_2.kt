// Stand-in for the shrunk kotlinx.serialization.json tree encoder: a = the tag stack, N(element,
// key) = putElement (the element stored under the key).
package M9

import L9.m_2

open class q_2 {
    @JvmField
    val a = ArrayList<String>()

    @JvmField
    val content = LinkedHashMap<String, m_2>()

    fun N(element: m_2, key: String) {
        content[key] = element
    }
}
