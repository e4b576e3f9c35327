/*
 * Holds the Preferences DataStore string key for the session id.
 */
package firebase.sessions

import androidx.datastore.preferences.core.stringPreferencesKey

object SessionKeys {
    val SESSION_ID_KEY = stringPreferencesKey("session_id")
}
