// Stand-ins for Glide's BitmapResource (served; taken here with the pool first) and BitmapEncoder
// as the shrunk code calls it: writes the bitmap to the file, PNG when it has alpha, else JPEG 90.
package bitmaps

import android.graphics.Bitmap
import android.util.Log
import bitmappool.BitmapPoolRef
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import encoding.EncodeOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PooledBitmapResource(pool: BitmapPoolRef, bitmap: Bitmap) : BitmapResource(bitmap, pool)

class PooledBitmapEncoder {
    fun encode(resource: PooledBitmapResource, file: File?, options: EncodeOptions?): Boolean {
        val bitmap = resource.get()
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        } catch (e: IOException) {
            Log.d("BitmapEncoder", "Failed to encode Bitmap", e)
            false
        }
    }
}
