// Stand-in for the shrunk name of kotlin.Lazy.
package b9

typealias j = kotlin.Lazy<Any?>
