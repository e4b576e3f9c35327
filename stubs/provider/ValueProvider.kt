// Stand-in for javax.inject.Provider as shrunk SDK code names it (not served).
package provider

interface ValueProvider {
    fun get(): Any?
}
