/*
 * Dispatches a platform back invocation to one stored target, with the kind fixed at construction
 * choosing the cast and call; any kind outside 0 to 3 runs it as a Runnable.
 */
package app.backnav

import android.window.OnBackInvokedCallback
import com.inmobi.ads.rendering.InMobiAdActivity
import h.u_2
import Y3.b_2

internal class BackInvokeCallback(
    private val target: Any,
    private val kind: Int,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> (target as b_2).d()
            1 -> (target as () -> Unit).invoke()
            2 -> (target as u_2).J()
            3 -> InMobiAdActivity.a(target as InMobiAdActivity)
            else -> (target as Runnable).run()
        }
    }
}
