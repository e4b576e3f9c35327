// Stand-in for ZXing's Data Matrix EncoderContext (package-private in the served ZXing): the
// message, the position, the codewords written and the encodation asked for next.
package encoding

class EncoderContext(val message: String) {
    @JvmField
    var pos = 0

    @JvmField
    var newEncoding = -1

    val codewords = StringBuilder()

    fun currentChar(): Char = message[pos]

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }
}
