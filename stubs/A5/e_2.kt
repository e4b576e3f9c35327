// Stand-in for the shrunk name of Firebase Remote Config (FirebaseRemoteConfig), with the getters
// the app reads: c = getBoolean, e = getLong, f = getString, over the values it was given (the
// app's defaults XML); a missing key reads as false / 0 / "" as in Firebase.
package A5

open class e_2(val values: MutableMap<String, String> = HashMap()) {
    fun c(key: String): Boolean = values[key]?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun e(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L

    fun f(key: String): String = values[key] ?: ""
}
