// Stand-in for an ad SDK's downloaded-file callback (not served).
package download

import java.io.File

interface FileCallback {
    fun onFileReady(p0: File)
}
