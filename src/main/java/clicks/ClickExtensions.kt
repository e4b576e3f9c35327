package clicks

import android.view.View
import app.ui.util.DebouncedClickListener

/**
 * The face-swap screens' click form: [action] runs through the app's [DebouncedClickListener]
 * (600 ms), whatever it returns.
 */
fun View.setDebouncedClickListener(action: () -> Any?) {
    setOnClickListener(DebouncedClickListener(600L) { action() })
}
