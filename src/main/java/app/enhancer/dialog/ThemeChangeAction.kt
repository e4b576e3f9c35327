/*
 * Applies the theme held in a Ref.IntRef. If it differs from the stored "theme" preference, the
 * new value is saved, applied through ThemeManager, the activity is restarted and an event is
 * logged. In every case the shared progress dialog is then dismissed, provided the activity is
 * still alive.
 */
package app.enhancer.dialog

import android.os.Build
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.prefs.AppContextHolder
import app.task.ActivityRestartTask
import app.theme.ThemeManager
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

class ThemeChangeAction(
    val activity: FragmentActivity,
    val theme: Ref.IntRef,
    val contextHolder: AppContextHolder
) : () -> Unit {

    override fun invoke() {
        val isDark = theme.element
        val activityRef = activity
        val prefs = contextHolder.context.getSharedPreferences("app_data", 0)
        // With nothing stored, the default 0 differs from a selection of 1 or 2, so either
        // selection counts as a change.
        val currentTheme = prefs.getInt("theme", 0)

        if (isDark != currentTheme) {
            when (isDark) {
                1 -> {
                    val editor = contextHolder.context.getSharedPreferences("app_data", 0).edit()
                    editor.putInt("theme", 1).apply()
                    editor.apply()
                    ThemeManager.setTheme(1)
                }
                2 -> {
                    val editor = contextHolder.context.getSharedPreferences("app_data", 0).edit()
                    editor.putInt("theme", 2).apply()
                    editor.apply()
                    ThemeManager.setTheme(2)
                }
                else -> {
                    // Any value other than 1 or 2 is stored as 1. For example, element 0 with a
                    // stored 2 writes 1.
                    val editor = contextHolder.context.getSharedPreferences("app_data", 0).edit()
                    editor.putInt("theme", 1).apply()
                    editor.apply()
                    ThemeManager.setTheme(1)
                }
            }

            MainActivity.isFirstLaunch = true
            // On API 28 and above the activity is recreated directly. Older versions instead post
            // ActivityRestartTask mode 1 to the main looper.
            if (Build.VERSION.SDK_INT >= 28) {
                activityRef.recreate()
            } else {
                Handler(activityRef.mainLooper).post(ActivityRestartTask(activityRef, 1))
            }

            (activityRef as? MainActivity)?.logAnalyticsEvent("theme_changed", true)
        } else {
            MainActivity.isFirstLaunch = false
        }

        val isAlive = !activityRef.isFinishing && !activityRef.isDestroyed
        if (isAlive) {
            // For a finishing or destroyed activity, the dismiss and the clearing are both
            // skipped, so DialogHolder.progressDialog stays set.
            val dialog = DialogHolder.progressDialog
            if (dialog != null) {
                dialog.dismiss()
                DialogHolder.progressDialog = null
            }
        }
    }
}
