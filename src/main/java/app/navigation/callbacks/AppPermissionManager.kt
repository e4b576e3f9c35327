package app.navigation.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.gardevex.aiphotoenhancer.R

/**
 * After a storage permission was refused: when the system will not ask again, the only way left is
 * the app's page in the system settings, which this dialog offers.
 */
class AppPermissionManager {
    fun showSettingsDialog(context: Context?, askedNoMore: Boolean) {
        if (context == null || !askedNoMore) return
        AlertDialog.Builder(context)
            .setMessage(R.string.read_external_storage_required)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
