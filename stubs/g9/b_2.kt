// Stand-in for the shrunk kotlin.enums entries list (enumEntries over an enum's values array,
// internal to the stdlib): a read-only list over the given array.
package g9

class b_2<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>() {
    override val size: Int get() = entries.size

    override fun get(index: Int): E = entries[index]
}
