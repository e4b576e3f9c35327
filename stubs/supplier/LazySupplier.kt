// Stand-in for an SDK's shrunk supplier (not served).
package supplier

interface LazySupplier {
    fun supply(): Any?
}
