// Stand-ins for the Facebook SDK's codeless event logging (not served): the logger's class (used as a
// crash-guard key) and the view-tree indexing manager with its timer and last digest. Nothing is sent.
package eventlog

import java.util.Timer

class EventLogger

class IndexingManager {
    @JvmField var timer: Timer? = null
    @JvmField var previousDigest: String? = null

    fun sendIndexRequest(request: Any?, digest: String?) {
        previousDigest = digest
    }

    companion object {
        @JvmField val TAG: String = "ViewIndexer"
    }
}
