package app.util

import android.app.Dialog

/**
 * Holds the bulk editor's enhance-preview dialog while it is shown: the preview coroutine reads its
 * before/after views through [dialog], the bulk card actions dismiss it through [previewDialog]
 * (one dialog under the two names).
 */
object BundleUtils {
    @JvmStatic
    var dialog: Dialog? = null

    var previewDialog: Dialog?
        get() = dialog
        set(value) {
            dialog = value
        }
}
