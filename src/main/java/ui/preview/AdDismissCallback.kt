/*
 * Single-argument callbacks whose behaviour depends on kind; only kind 0, shared as logDismiss,
 * logs the Boolean it receives, while the other kinds only cast it.
 */
package ui.preview

import android.util.Log
import kotlin.jvm.internal.Lambda

class AdDismissCallback(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> Log.i("ColorizeResultFragment", "onDismiss reward ad: ${p1 as Boolean}")
            1 -> p1 as Boolean
            else -> p1 as Boolean
        }
    }

    companion object {
        val logDismiss = AdDismissCallback(1, 0)
        val noOpSecond = AdDismissCallback(1, 1)
        val noOpThird = AdDismissCallback(1, 2)
    }
}
