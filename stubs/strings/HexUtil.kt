// Stand-in for Glide's Util hex table under its shrunk name: the lower-case hex digits.
package strings

object HexUtil {
    @JvmField
    val hexChars: CharArray = "0123456789abcdef".toCharArray()
}
