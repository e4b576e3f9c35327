// Stand-in for Firebase transport's EventInternal.Builder (not served).
package eventbuilder

import transport.LoggedEvent

class LoggedEventBuilder(private val metadata: HashMap<String, String>) {
    fun addMetadata(key: String, value: String): LoggedEventBuilder = apply { metadata[key] = value }

    fun build(): LoggedEvent = LoggedEvent(metadata)
}
