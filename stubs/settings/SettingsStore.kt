// Stand-in for an SDK's shrunk flag store (not served): keeps boolean flags by key in memory.
package settings

class SettingsStore {
    private val flags = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun putFlag(key: String, value: Boolean) {
        flags[key] = value
    }
}
