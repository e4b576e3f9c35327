/*
 * Closes the dialog if its activity is alive and reports true to callback. It then opens the
 * system details screen for this app's package, started from the fragment with the new-task flag.
 */
package app.navigation.callbacks

import app.dialog.LoadingDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

class OpenAppSettingsAction(
    val activityRef: FragmentActivity,
    val dialog: LoadingDialog,
    val callback: (Boolean) -> Unit,
    val fragment: BaseFragment
) : () -> Unit {
    override fun invoke() {
        if (!activityRef.isFinishing && !activityRef.isDestroyed) {
            dialog.dismiss()
        }
        callback(true)
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activityRef.packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
    }
}
