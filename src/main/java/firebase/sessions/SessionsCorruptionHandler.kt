/*
 * When the sessions DataStore is corrupt, this handler logs a warning naming the current process
 * and replaces the stored contents with empty preferences, so the saved session id is lost. On API
 * 33 and above the process name comes from Process. Below that it comes from Application, then
 * ProcessUtils, and an empty string is the last fallback.
 */
package firebase.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.google.android.gms.common.util.ProcessUtils

object SessionsCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(ex: CorruptionException) : Preferences {
        val processName = if (Build.VERSION.SDK_INT >= 33) {
            Process.myProcessName()
        } else {
            // Application.getProcessName() needs API 28; otherwise fall back to ProcessUtils.
            (if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null)
                ?: ProcessUtils.getMyProcessName()
                ?: ""
        }
        Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in $processName.", ex)
        return emptyPreferences()
    }
}
