package random

import java.util.Random

class RandomHolder : RandomBase(0) {
    // Each thread gets its own Random instance
    override val random: Random
        get() = randoms.get()

    /**
     * Read on every access to random, so calls on different threads never share one generator.
     */
    val randoms: ThreadLocal<Random> = RandomThreadLocal(0)
}
