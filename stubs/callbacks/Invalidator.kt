// The shrunk name of the invalidation callback an observable property runs when its value changes.
package callbacks

typealias Invalidator = () -> Unit
