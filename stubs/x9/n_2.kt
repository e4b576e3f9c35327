// Stand-in for the shrunk kotlinx.coroutines closed-channel token (internal): an element of this
// type ends a drain.
package x9

open class n_2
