// Stand-ins for an RxJava-style emitter as the shrinker merged it (not served): the emitter takes a
// cancellable, and its wrapper holds it.
package app.rx

interface Emitter {
    fun setCancellable(cancellable: Any?)
}

class EmitterImpl(@JvmField val emitter: Emitter)

interface EmitterFactory {
    fun createEmitter(emitter: Emitter): Any
}
