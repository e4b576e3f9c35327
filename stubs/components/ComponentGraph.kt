// Stand-ins for a Dagger-built SDK component's parts (not served): the component built from four
// module providers, two registries and a merged holder, and the registry type.
package components

import modules.ModuleProvider

class ComponentRegistry

class ComponentGraph(
    @JvmField val first: ModuleProvider,
    @JvmField val second: ModuleProvider,
    @JvmField val third: ModuleProvider,
    @JvmField val fourth: ModuleProvider,
    @JvmField val fifth: ComponentRegistry,
    @JvmField val sixth: ComponentRegistry,
    @JvmField val seventh: Any?,
)
