// Stand-in for the shrunk name of kotlinx.coroutines' ProducerScope, the scope of the connectivity
// callbackFlow (its values are the connected state).
package x9

typealias w_2 = kotlinx.coroutines.channels.ProducerScope<Boolean>
