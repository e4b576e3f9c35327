package app.enhancer.dialog

import android.app.Dialog

/**
 * The one dialog shown at a time from the settings (the theme dialog). The opener sets it as
 * `dialog`, ThemeChangeAction dismisses it as `progressDialog`: both names hold the same dialog.
 */
object DialogHolder {
    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    var progressDialog: Dialog?
        get() = dialog
        set(value) {
            dialog = value
        }
}
