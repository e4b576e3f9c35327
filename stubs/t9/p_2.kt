// Stand-in for the shrunk holder of kotlin.sequences.generateSequence: c(next, seed).
package t9

object p_2 {
    @JvmStatic
    fun <T : Any> c(next: (T) -> T?, seed: T?): Sequence<T> = generateSequence(seed, next)
}
