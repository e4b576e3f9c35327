// Stand-in for ZXing's Data Matrix HighLevelEncoder helpers (package-private in the served ZXing).
// lookAheadTest keeps the current encodation: the stand-in encodes in ASCII only, which is always
// a valid Data Matrix encodation.
package datamatrix

object HighLevelEncoder {
    @JvmStatic
    fun isDigit(ch: Char): Boolean = ch in '0'..'9'

    @JvmStatic
    fun isExtendedAscii(ch: Char): Boolean = ch.code in 128..255

    @JvmStatic
    fun lookAheadTest(message: CharSequence, startPos: Int, currentMode: Int): Int = currentMode
}
