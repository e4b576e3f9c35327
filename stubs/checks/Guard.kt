// Stand-in for Glide's Preconditions as shrunk SDK code calls it: requireNonNull throws with the
// message on null.
package checks

object Guard {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
