// Stand-in for a shrunk SDK type that the merged registry keeps as its source; no member is called.
package registry

interface RegistrySource
