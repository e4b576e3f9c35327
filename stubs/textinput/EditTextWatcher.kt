// Stand-in for the Facebook SDK's codeless text-input watcher (not served): attaching does nothing
// beyond remembering the field.
package textinput

import android.widget.EditText

class EditTextWatcher {
    @JvmField var editText: EditText? = null

    fun attach(view: EditText) {
        editText = view
    }
}
