// Stand-in for Firebase Crashlytics' SettingsJsonTransform (not served), and Settings under the
// shrunk code's name for the AppSettings stand-in.
package settings

import org.json.JSONObject
import timing.CurrentTimeTransform

typealias Settings = AppSettings

interface SettingsJsonTransform {
    fun buildFromJson(currentTimeProvider: CurrentTimeTransform, json: JSONObject): Settings
}
