// Stand-in for a shrinker-merged factory as the code uses it: kind 3 is androidx.webkit's
// JavaScriptReplyProxyImpl peer creator (not served), which wraps the provider's reply proxy.
package billing

import app.core.ReplyProxy
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class PeerFactory(@JvmField val target: Any?, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        3 -> ReplyProxy(target as JsReplyProxyBoundaryInterface)
        else -> throw IllegalStateException("PeerFactory kind $kind")
    }
}
