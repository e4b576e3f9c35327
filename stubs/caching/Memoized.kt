// Stand-in for Dagger's DoubleCheck.provider as the shrinker renamed it (not served): kept as is.
package caching

object Memoized {
    @JvmStatic
    fun <T> of(provider: T): T = provider
}
