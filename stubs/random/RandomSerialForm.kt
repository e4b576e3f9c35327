// Stand-in for the shrunk kotlin.random.Random.Serialized (kotlin-stdlib): the serial form of the default
// generator, read back as kotlin.random.Random.Default.
package random

import java.io.Serializable

class RandomSerialForm private constructor() : Serializable {
    private fun readResolve(): Any = kotlin.random.Random.Default

    companion object {
        @JvmField
        val instance = RandomSerialForm()
    }
}
