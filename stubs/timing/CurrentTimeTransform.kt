// Stand-in for Firebase Crashlytics' SettingsV3JsonTransform merged with its CurrentTimeProvider
// (not served): the version-3 settings transform, and the clock the settings are stamped with. The
// AppSettings stand-in carries no values, so the transform builds it empty.
package timing

import org.json.JSONObject
import settings.AppSettings
import settings.SettingsJsonTransform

class CurrentTimeTransform : SettingsJsonTransform {
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun buildFromJson(currentTimeProvider: CurrentTimeTransform, json: JSONObject): AppSettings = AppSettings()
}
