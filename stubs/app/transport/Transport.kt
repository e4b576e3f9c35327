// Stand-ins for Firebase transport's API as the shrinker renamed it (not served): the factory, the
// encoding, the event with its priority. Nothing is sent.
package app.transport

interface TransportFactory

class EventSerializer(@JvmField val name: String)

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

class EventPayload(@JvmField val payload: Any?, @JvmField val priority: Priority, @JvmField val productData: Any?)
