// Stand-in for ZXing's Data Matrix Encoder interface (package-private in the served ZXing).
package encoders

import encoding.EncoderContext

interface CodewordEncoder {
    fun encode(context: EncoderContext)
}
