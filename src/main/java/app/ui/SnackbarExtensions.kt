package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a short snackbar with text on this view (the edit screen's failure notices). */
fun View.showSnackbar(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT).show()
}
