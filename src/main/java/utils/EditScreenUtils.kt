package utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.bitmap.bitmapToUri
import app.bitmap.clearImageCache
import app.bitmap.logValue

/** The edit screen's helpers, under the names it calls them by. */
object Utils {
    @JvmStatic
    fun logMessage(message: String, tag: String) = logValue(message, tag)

    @JvmStatic
    fun clearCache(context: Context) = clearImageCache(context)

    @JvmStatic
    fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri? = bitmapToUri(context, bitmap)
}

/** The token the enhance uploads are sent with. */
object Features {
    const val enhancer = "enhancer"
}

/** Builds the plain dialogs the edit screen fills with its prompts. */
class DialogWindowHelper {
    fun createApplicationDialog(context: Context, cancelable: Boolean): Dialog =
        Dialog(context).apply { setCancelable(cancelable) }
}
