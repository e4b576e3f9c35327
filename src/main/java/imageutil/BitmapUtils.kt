package imageutil

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

/** Helpers of the copied Coil classes. */
object BitmapUtils {
    /** The configs a transformation may produce. */
    val bitmapConfigs: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26)
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else arrayOf(Bitmap.Config.ARGB_8888)

    /** A file Uri into the app's assets, which is read as an asset and not as a file. */
    fun isSpecialUri(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
