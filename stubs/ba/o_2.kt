// Stand-in for the shrunk holder of okio's FileSystem.SYSTEM (okio, served): a is the system file system.
package ba

import okio.FileSystem

object o_2 {
    @JvmField
    val a = x_2(FileSystem.SYSTEM)
}
