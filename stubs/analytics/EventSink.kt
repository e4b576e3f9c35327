// Stand-in for Crashlytics' analytics event receiver: takes an analytics event by name and params.
package analytics

import android.os.Bundle

interface EventSink {
    fun onEvent(name: String, params: Bundle?)
}
