// Stand-ins for Firebase's LibraryVersionComponent parts (not served): a library's name and version,
// and the reader of a version from the context.
package versions

import android.content.Context

class LibraryVersionInfo(@JvmField val libraryName: String, @JvmField val version: String)

fun interface VersionReader {
    fun read(context: Context): String
}
