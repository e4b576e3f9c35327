package app.ui.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.enhancer.dialog.RateUsDialogFragment

/**
 * The rate-us dialog's "rate now" action (kind 11): the dialog's callback gets true, the app's
 * store page opens (the Play Store app, else its web page) and the dialog closes.
 */
class BindingFactory(val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        val dialog = owner as RateUsDialogFragment
        val activity = dialog.activity ?: return
        dialog.callback(true)
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
        dialog.dismiss()
    }
}
