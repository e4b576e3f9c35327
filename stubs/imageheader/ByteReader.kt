// Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private in the served Glide): reads
// an image header big-endian, and the end-of-stream error it throws.
package imageheader

import java.io.IOException

interface ByteReader {
    @Throws(IOException::class)
    fun readUnsignedShort(): Int

    @Throws(IOException::class)
    fun readUnsignedByte(): Short

    @Throws(IOException::class)
    fun readBytes(byteCount: Int, buffer: ByteArray): Int

    @Throws(IOException::class)
    fun skip(total: Long): Long
}

class EndOfFileException : IOException("Unexpectedly reached end of a file")
