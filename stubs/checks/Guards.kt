// Stand-in for Dagger's Preconditions as shrunk SDK code calls it (not served): checkNotNull throws
// on null.
package checks

object Guards {
    @JvmStatic
    fun checkNotNull(value: Any?): Any = value ?: throw NullPointerException()
}
