// Stand-ins for DataStore's CorruptionHandler and CorruptionException as the shrinker renamed them.
package storage

class CorruptionError(message: String?) : Exception(message)

interface CorruptionHandler {
    fun handleCorruption(error: CorruptionError): Any?
}
