// Stand-in for a shrunk Dagger factory interface: creates the helper it provides.
package factories

interface HelperFactory {
    fun createHelper(): Any
}
