// Stand-in for the shrunk name of androidx.core.content.ContextCompat.
package G

typealias h_2 = androidx.core.content.ContextCompat
