// Stand-in for Firebase transport-runtime's Uploader factory (not served).
package upload

class UploaderFactory(
    @JvmField val context: Any?, @JvmField val backendRegistry: Any?, @JvmField val eventStore: Any?,
    @JvmField val scheduler: Any?, @JvmField val executor: Any?, @JvmField val guard: Any?, @JvmField val clientHealth: Any?,
)
