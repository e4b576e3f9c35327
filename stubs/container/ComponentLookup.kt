// Stand-in for Firebase components' ComponentContainer (not served): an instance by its class.
package container

interface ComponentLookup {
    fun get(type: Class<*>): Any?
}
