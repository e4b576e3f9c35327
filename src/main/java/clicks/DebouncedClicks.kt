package clicks

import android.view.View
import app.ui.util.DebouncedClickListener

/**
 * Sets a click listener that ignores clicks closer than 600 ms to the last debounced action
 * (AppUtils' View.setDebouncedClickListener, in the form taking the view).
 */
fun setDebouncedClickListener(view: View, action: () -> Unit) {
    view.setOnClickListener(DebouncedClickListener(600L, action))
}
