// Stand-in for Glide's GIF header parser as its pool sees it (fields private in the served Glide):
// the buffer being read (data) and the header read from it (result).
package parser

import java.nio.ByteBuffer

class HeaderParser {
    @JvmField
    var data: ByteBuffer? = null

    @JvmField
    var result: Any? = null
}
