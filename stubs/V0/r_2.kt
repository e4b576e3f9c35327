// AndroidX core's TypefaceCompatUtil under its shrunk name: n maps a font file into memory.
package V0

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object r_2 {
    @JvmStatic
    fun n(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
