/*
 * Turns the permission map from a permission request into follow-up actions on a fragment,
 * choosing the logic by mode and by the running SDK level. Mode 0 only logs an analytics event for
 * the notification answer. Modes 1 and 2 log every entry, then either report success through the
 * owner's adHelper or call requestStorageAccess with a DontAskAgainCallback. That callback's mode,
 * from 0 to 5, encodes the request kind and the version band. The file-level mainActivity
 * extension supplies the owner's host activity as MainActivity, or null.
 */
package app.navigation.callbacks

import android.os.Build
import result.ResultCallback
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class PermissionResultHandler(
    val owner: BaseFragment,
    val mode: Int
) : ResultCallback {

    override fun onResult(result: Any?) {
        // Unchecked cast: at run time only the Map type is checked, not its key and value types. A
        // null or non-map result throws before any branch runs.
        val permissions = result as Map<String, Boolean>
        when (mode) {

            // ─────────────────────────────────────────────
            // Mode 0: Notification Launcher
            // ─────────────────────────────────────────────
            0 -> {
                // A permission missing from the map looks up as null, and null == true is false,
                // so a missing entry counts as denied. The same holds for the read and write
                // lookups below.
                val postNotificationGranted = permissions["android.permission.POST_NOTIFICATIONS"] == true
                // Neither event is logged when the host activity is not a MainActivity, because
                // mainActivity is then null.
                if (postNotificationGranted) owner.mainActivity?.logAnalyticsEvent("notification_permission_allow_click", true)
                else owner.mainActivity?.logAnalyticsEvent("notification_permission_denied_click", true)
            }

            // ─────────────────────────────────────────────
            // Mode 1: Multiple Permissions Launcher
            // ─────────────────────────────────────────────
            1 -> {
                // Every entry is logged under the Permissions tag before the decision, whatever
                // the outcome.
                for ((permission, isGranted) in permissions) {
                    "YourPermission: $permission Status: $isGranted".logValue("Permissions")
                }

                val readGranted = permissions["android.permission.READ_EXTERNAL_STORAGE"] == true
                val writeGranted = permissions["android.permission.WRITE_EXTERNAL_STORAGE"] == true

                when {
                    // On API 33 and above the map is not consulted: success is reported even if
                    // every entry is false.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        "activityResultLauncher: registerForActivityResult for >= 13".logValue("Permissions")
                        owner.adHelper?.onPermissionGranted()
                    }

                    // S is 31 and S_V2 is 32, so this band covers API 31–32, where only the read
                    // grant is required. For example, on API 32 with read true and write false,
                    // onPermissionGranted runs.
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        "activityResultLauncher: registerForActivityResult for 12".logValue("Permissions")
                        if (readGranted) owner.adHelper?.onPermissionGranted() else owner.requestStorageAccess(
                            DontAskAgainCallback(owner, 0)
                        )
                    }

                    // API 29–30 (Q to R) require both read and write. For example, read true with
                    // write false requests storage access with callback mode 1.
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        "activityResultLauncher: registerForActivityResult for 11-10".logValue("Permissions")
                        if (readGranted && writeGranted) owner.adHelper?.onPermissionGranted() else owner.requestStorageAccess(
                            DontAskAgainCallback(owner, 1)
                        )
                    }

                    else -> {
                        "activityResultLauncher: registerForActivityResult for <= 9".logValue("Permissions")
                        // Reached for every level below 29, with the same rule that both grants
                        // are needed and callback mode 2.
                        if (readGranted && writeGranted) owner.adHelper?.onPermissionGranted() else owner.requestStorageAccess(
                            DontAskAgainCallback(owner, 2)
                        )
                    }
                }
            }

            // ─────────────────────────────────────────────
            // Mode 2: Single Permission Read Launcher
            // ─────────────────────────────────────────────
            else -> {
                // Any mode other than 0 and 1 lands here.
                for ((permission, isGranted) in permissions) {
                    "YourPermission: $permission Status: $isGranted".logValue("Permissions")
                }

                // Only the read entry matters in this mode; a write grant is ignored on every SDK
                // band.
                val readGranted = permissions["android.permission.READ_EXTERNAL_STORAGE"] == true

                // A denied read maps the bands to callback modes 3, 4 and 5, in the same band
                // order that mode 1 uses for modes 0, 1 and 2.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        "activityResultLauncherRead: registerForActivityResult for >= 13".logValue("Permissions")
                        owner.adHelper?.onPermissionGranted()
                    }

                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        "activityResultLauncherRead: registerForActivityResult for 12".logValue("Permissions")
                        if (readGranted) owner.adHelper?.onPermissionGranted() else owner.requestStorageAccess(
                            DontAskAgainCallback(owner, 3)
                        )
                    }

                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        "activityResultLauncherRead: registerForActivityResult for 11-10".logValue("Permissions")
                        if (readGranted) owner.adHelper?.onPermissionGranted() else owner.requestStorageAccess(
                            DontAskAgainCallback(owner, 4)
                        )
                    }

                    else -> {
                        "activityResultLauncherRead: registerForActivityResult for <= 9".logValue("Permissions")
                        if (readGranted) owner.adHelper?.onPermissionGranted() else owner.requestStorageAccess(
                            DontAskAgainCallback(owner, 5)
                        )
                    }
                }
            }
        }
    }
}

/** The owner's host activity, as MainActivity (the owner keeps its own reference private). */
private val BaseFragment.mainActivity: MainActivity?
    get() = activity as? MainActivity
