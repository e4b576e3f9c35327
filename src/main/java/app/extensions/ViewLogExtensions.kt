package app.extensions

import android.util.Log
import android.view.View
import app.utils.visible

/** Logs at debug level under the tag (as app.util.logValue does), under the name SwitchCallback calls. */
fun logDebug(message: Any?, tag: String) {
    Log.d(tag, message.toString())
}

/** Makes the view visible (the form SwitchCallback calls). */
fun makeVisible(view: View) {
    view.visible()
}
