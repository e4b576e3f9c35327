/*
 * Orders strings by their characters from index 4 onward, and falls back to total length when one
 * tail is a prefix of the other.
 */
package app.ui.callbacks

// Compares the strings ignoring their first four characters.
class StringTailComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val leftLength = a.length
        val rightLength = b.length
        // Strings shorter than four characters give a negative count, so the loop is skipped and
        // only the lengths decide.
        val count = Math.min(leftLength, rightLength) - 4
        var i = 0
        while (i <count) {
            val leftChar = a[4 + i]
            val rightChar = b[4 + i]

            if (leftChar != rightChar) {
                return if (leftChar > rightChar) {
                    1
                } else {
                    -1
                }
            }
            i++
        }
        if (leftLength < rightLength) {
            return -1
        } else if (leftLength > rightLength) {
            return 1
        }
        return 0
    }
}
