// Stand-in for a shrinker-merged helper as the code uses it: kind 8 is Glide's write-lock pool
// (a queue of freed lock entries for reuse); as Crashlytics' breadcrumb receiver it logs the
// analytics events it is given.
package helpers

import analytics.EventSink
import android.os.Bundle
import android.util.Log
import java.util.ArrayDeque

class SharedHelper(@JvmField val kind: Int) : EventSink {
    @JvmField
    val queue = ArrayDeque<Any>()

    override fun onEvent(name: String, params: Bundle?) {
        Log.d("FirebaseCrashlytics", "Breadcrumb: $name $params")
    }
}
