// Stand-in for a Firebase transport-runtime factory as the shrinker renamed it (not served).
package scheduling

class CompositeFactory(
    @JvmField val executor: Any?, @JvmField val backendRegistry: Any?, @JvmField val scheduler: Any?,
    @JvmField val eventStore: Any?, @JvmField val guard: Any?, @JvmField val kind: Int,
)
