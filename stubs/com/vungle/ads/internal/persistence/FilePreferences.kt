// Stand-in for Vungle's FilePreferences (not served): a(prefs, map) is the shrunk static that writes
// the values to the preferences file; the stand-in keeps them in memory.
package com.vungle.ads.internal.persistence

class FilePreferences {
    @JvmField val values = java.util.concurrent.ConcurrentHashMap<String, Any>()

    companion object {
        @JvmStatic
        fun a(prefs: FilePreferences, map: HashMap<String, Any>) {
            prefs.values.putAll(map)
        }
    }
}
