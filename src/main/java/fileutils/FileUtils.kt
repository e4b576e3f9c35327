package fileutils

import android.content.Context
import android.net.Uri
import app.bitmap.copyUriToFile

/** The path of a picked or saved image as a file the upload can read. */
object FileUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? =
        if (uri.scheme == "file") uri.path else copyUriToFile(context, uri)
}
