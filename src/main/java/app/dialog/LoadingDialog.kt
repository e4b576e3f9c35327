package app.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * A plain dialog whose content its opener sets (the theme dialog, the loading dialogs).
 */
open class LoadingDialog @JvmOverloads constructor(context: Context, theme: Int = 0) :
    AppCompatDialog(context, theme)
