package app.enhancer.dialog

import android.widget.TextView

/**
 * Puts a message into a text view of the enhance dialog; the callers launch it on the main thread.
 * A view the dialog doesn't hold (null) is left alone.
 */
class DialogTextUpdateTask(private val view: TextView?, private val text: String) {
    operator fun invoke() {
        view?.text = text
    }
}
