/*
 * Random source whose nextBits, nextInt and nextLong() calls forward to
 * AbstractRandom.defaultRandom, keeping no state of its own. When serialized, it is replaced by
 * RandomSerialForm.instance.
 */
package random

import java.io.Serializable

class SerializedRandom : AbstractRandom(), Serializable {

    /**
     * Java serialization calls this hook and writes the returned object in place of this instance.
     */
    private fun writeReplace(): Any {
        return RandomSerialForm.instance
    }

    override fun nextBits(bitCount: Int): Int = AbstractRandom.defaultRandom.nextBits(bitCount)

    override fun nextInt(): Int = AbstractRandom.defaultRandom.nextInt()

    override fun nextInt(until: Int): Int = AbstractRandom.defaultRandom.nextInt(until)

    override fun nextInt(from: Int, until: Int): Int = AbstractRandom.defaultRandom.nextInt(from, until)

    override fun nextLong(): Long = AbstractRandom.defaultRandom.nextLong()
    override fun nextLong(from: Long, until: Long): Long {
        throw NullPointerException()
    }
}
