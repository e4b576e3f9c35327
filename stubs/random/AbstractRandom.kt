// Stand-in for the shrunk kotlin.random.Random base (kotlin-stdlib): a thin subclass of the real class whose
// defaultRandom is the stdlib's default generator (its own is private to the stdlib).
package random

abstract class AbstractRandom : kotlin.random.Random() {
    companion object {
        @JvmField
        val defaultRandom: kotlin.random.Random = kotlin.random.Random.Default
    }
}
