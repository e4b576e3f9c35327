package app.utils

import android.view.View

/** Makes the view visible (the form LanguageFragment calls; app.bitmap's is `show`). */
fun View.visible() {
    visibility = View.VISIBLE
}
