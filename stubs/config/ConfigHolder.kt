// Stand-in for Firebase transport-runtime's TransportRuntime context holder (not served): the
// transport whose backend an immediate upload is made for.
package config

import levels.Priority

class ConfigHolder {
    class Backend {
        fun withPriority(priority: Priority): Backend = this
    }

    class Transport {
        @JvmField val backend = Backend()
    }

    @JvmField val transport = Transport()
}
