// Stand-in for the shrunk name under which the connectivity callback (kind 1) holds the producer of
// its callbackFlow (kotlinx.coroutines' ProducerCoroutine, x9.v_2).
package coroutine.scope

typealias CallbackScope = x9.v_2
