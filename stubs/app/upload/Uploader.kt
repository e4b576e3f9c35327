// Stand-in for Firebase transport's TransportFactory.getTransport as the shrinker renamed it (not
// served): the transport it gives schedules nothing, as there is no backend here.
package app.upload

import app.transport.EventPayload
import app.transport.EventSerializer

interface Uploader {
    class Transport {
        fun schedule(event: EventPayload, callback: Any?) {}
    }

    fun getTransport(name: String, encoding: EventSerializer, transformer: Any?): Transport = Transport()
}
