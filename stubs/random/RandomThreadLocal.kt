// Stand-in for the shrunk kotlin-stdlib thread-local holder of the platform generator: each thread gets its
// own java.util.Random.
package random

class RandomThreadLocal(@Suppress("UNUSED_PARAMETER") kind: Int) : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
