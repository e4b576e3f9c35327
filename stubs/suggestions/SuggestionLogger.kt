// Stand-ins for the Facebook SDK's suggested-events internals (not served): the queried events and
// the logger of a suggestion; nothing is sent.
package suggestions

import android.util.Log

object QueriedEvents {
    @JvmField val events: MutableMap<String, String> = HashMap()
}

object SuggestionLogger {
    @JvmStatic
    fun logSuggestion(eventId: String, buttonText: String, features: FloatArray) {
        Log.d("SuggestionLogger", "$eventId $buttonText")
    }
}
