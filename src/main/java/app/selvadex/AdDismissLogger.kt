/*
 * Three shared instances of a one-argument callback; only kind 0 does anything visible, logging
 * the boolean it receives when a reward ad is dismissed.
 */
package app.selvadex

import android.util.Log

internal class AdDismissLogger(private val kind: Int) : (Any?) -> Unit {
    companion object {
        val INSTANCE = AdDismissLogger(0)
        val INSTANCE_2 = AdDismissLogger(1)
        val INSTANCE_3 = AdDismissLogger(2)
    }

    override fun invoke(event: Any?) {
        when (this.kind) {
            0 -> Log.i("PreviewGalbeRioFragment", "onDismiss reward ad: " + (event as Boolean))
            else -> event as Boolean
        }
    }
}
