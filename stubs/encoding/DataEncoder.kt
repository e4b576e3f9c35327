// Stand-ins for Glide's Encoder and Options as the shrunk code names them: writes data to a file.
package encoding

import java.io.File

interface DataEncoder {
    fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean
}

class EncodeOptions
