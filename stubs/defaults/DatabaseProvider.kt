// Stand-in for Firebase Crashlytics' DefaultSettingsJsonTransform (not served): the transform for
// settings versions without their own, which gives the default settings (the AppSettings stand-in
// carries no values).
package defaults

import org.json.JSONObject
import settings.AppSettings
import settings.SettingsJsonTransform
import timing.CurrentTimeTransform

class DatabaseProvider : SettingsJsonTransform {
    override fun buildFromJson(currentTimeProvider: CurrentTimeTransform, json: JSONObject): AppSettings = AppSettings()
}
