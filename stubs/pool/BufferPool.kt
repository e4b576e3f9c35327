// Stand-in for Glide's ArrayPool as the shrunk code names it: hands out a byte buffer of the asked
// size and takes it back.
package pool

class BufferPool {
    fun acquire(size: Int, type: Class<*>): Any = ByteArray(size)

    fun release(buffer: Any) {}
}
