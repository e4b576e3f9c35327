// Shrunk name of a Dagger-provided value as the merged provider returns it (any instance).
package dependencies

typealias ProvidedInstance = Any
