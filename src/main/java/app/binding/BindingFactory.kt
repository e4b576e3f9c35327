package app.binding

import android.view.View

/**
 * The invalidator of a view-backed observable value (kind 4): the view is redrawn when the value
 * it shows changes.
 */
class BindingFactory(val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        (owner as View).invalidate()
    }
}
