package app.bitmap

import android.view.View
import app.ui.util.DebouncedClickListener

/** One click at a time: [action] runs through the app's debounced click listener (600 ms). */
fun View.setOnSingleClickListener(action: () -> Any?) {
    setOnClickListener(DebouncedClickListener(600L, action))
}
