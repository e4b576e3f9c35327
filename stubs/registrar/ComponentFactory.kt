// Stand-in for Firebase's ComponentFactory (not served): create a component from the container.
package registrar

import components.ComponentContainer

interface ComponentFactory {
    fun createComponent(container: ComponentContainer): Any?
}
