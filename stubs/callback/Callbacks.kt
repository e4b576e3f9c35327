// Stand-ins for two callback interfaces of a shrunk SDK that ServiceRouter implements: a value
// callback (onValueReady) and a result callback with no member the app calls.
package callback

interface ValueCallback {
    fun onValueReady(parameters: Any?)
}

interface ResultCallback
