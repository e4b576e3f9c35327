// Stand-in for the shrunk name of kotlin's Lazy (stdlib), as NetworkViewModel holds its state slot.
package lazyinit

typealias LazyValue = Lazy<Any?>
