// Stand-in for Dagger's Factory as shrunk SDK code names it (not served).
package factory

interface InstanceFactory {
    fun create(): Any
}
