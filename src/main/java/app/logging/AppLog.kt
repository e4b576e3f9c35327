package app.logging

import android.util.Log

/** The background changer's debug log: the value's text under the tag. */
object AppLog {
    fun log(value: Any?, tag: String) {
        Log.d(tag, value.toString())
    }
}
