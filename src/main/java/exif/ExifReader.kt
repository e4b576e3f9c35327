package exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads the orientation tag of an image stream (a thin wrapper over androidx ExifInterface). */
class ExifReader(stream: InputStream) {
    private val exif = ExifInterface(stream)

    fun getOrientation(default: Int): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, default)
}
