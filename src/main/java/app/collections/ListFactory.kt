/*
 * Zero-argument function object that returns a new ArrayList on each call; the companion holds six
 * shared instances built with event codes 0 through 5.
 */
package app.collections

/** Supplies a new empty list on each call. */
class ListFactory(val event: Int) : () -> Any? {
    /**
     * Every event value, including any outside 0 to 5, yields an empty ArrayList.
     */
    override fun invoke(): Any = when (event) {
        0 -> ArrayList<Any>()
        1 -> ArrayList<Any>()
        2 -> ArrayList<Any>()
        3 -> ArrayList<Any>()
        4 -> ArrayList<Any>()
        else -> ArrayList<Any>()
    }

    companion object {
        val first = ListFactory(0)
        val second = ListFactory(1)
        val third: ListFactory = ListFactory(2)
        val fourth: ListFactory = ListFactory(3)
        val fifth: ListFactory = ListFactory(4)
        val sixth: ListFactory = ListFactory(5)

    }
}
