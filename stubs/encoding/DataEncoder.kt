// Stand-ins for Glide's Encoder (and ResourceEncoder's strategy) and Options as the shrunk code names them: writes data to a file.
package encoding

import java.io.File

interface DataEncoder {
    fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean

    // A resource encoder's encode strategy (Glide's ResourceEncoder.getEncodeStrategy, as its
    // ordinal); a plain data encoder writes the source (0).
    fun getPriority(options: EncodeOptions?): Int = 0
}

class EncodeOptions
