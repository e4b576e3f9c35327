// Stand-ins for an ad SDK's download request and the task waiting for its file (not served).
package downloadtask

import java.io.File

class FileRequest(@JvmField val url: String)

class SlaveTask {
    @JvmField var request: FileRequest? = null
    @JvmField var file: File? = null
    @JvmField var onReady: Runnable? = null
}
