// Stand-in for the shrunk kotlin.random platform base (kotlin-stdlib internal): a kotlin Random whose draws
// come from the java.util.Random in [random], through the stdlib's asKotlinRandom().
package random

import kotlin.random.asKotlinRandom

abstract class RandomBase(@Suppress("UNUSED_PARAMETER") kind: Int) : kotlin.random.Random() {
    abstract val random: java.util.Random

    override fun nextBits(bitCount: Int): Int = random.asKotlinRandom().nextBits(bitCount)
}
