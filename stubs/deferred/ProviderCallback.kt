// Stand-ins for Firebase's Deferred and its DeferredHandler (not served).
package deferred

class LazyProvider(@JvmField val value: Any?)

interface ProviderCallback {
    fun onAvailable(p0: LazyProvider)
}
