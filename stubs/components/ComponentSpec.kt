// Stand-ins for Firebase components' Component, ComponentFactory and ComponentContainer lookup (not
// served): a component is made by its factory from the container.
package components

import container.ComponentLookup

interface InstanceFactory {
    fun create(p0: ComponentLookup): Any?
}

class ComponentSpec(@JvmField val factory: InstanceFactory)
