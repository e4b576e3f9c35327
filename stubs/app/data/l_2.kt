// Stand-in for the shrunk kotlinx.coroutines actor coroutine (ActorCoroutine, internal): c is the
// actor's channel, as ResultCallback's completion handler (selector 4) reads it.
package app.data

open class l_2(@JvmField val c: Any?)
