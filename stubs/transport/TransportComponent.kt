// Stand-ins for Firebase transport-runtime's Dagger component and executor module (not served): the
// component's provider slots, filled by the merged builder.
package transport

class TransportComponent {
    @JvmField var executor: Any? = null
    @JvmField var context: Any? = null
    @JvmField var backendRegistry: Any? = null
    @JvmField var creationContext: Any? = null
    @JvmField var eventStore: Any? = null
    @JvmField var runtime: Any? = null
}

class ExecutorModule private constructor() {
    companion object {
        @JvmField val INSTANCE = ExecutorModule()
    }
}
