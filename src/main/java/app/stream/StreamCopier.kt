package app.stream

import java.io.InputStream
import java.io.OutputStream

/** Copies what is left of a stream into another; neither stream is closed here. */
object StreamCopier {
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
