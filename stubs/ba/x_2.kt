// Stand-in for the shrunk name of okio's FileSystem (okio, served) with the member the copied Coil classes
// call: j(path) opens the file as a buffered source.
package ba

import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class x_2(private val fileSystem: FileSystem) {
    fun j(path: Path): BufferedSource = fileSystem.source(path).buffer()
}
