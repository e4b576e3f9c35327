// Stand-in for javax.inject.Provider under its shrunk name: get() provides the value.
package inject

interface ValueProvider {
    fun get(): Any?
}
