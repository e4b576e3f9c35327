// Stand-in for Dagger's DoubleCheck.provider as the shrinker renamed it (not served): the provider is
// kept as is.
package scoping

object ScopedProviders {
    @JvmStatic
    fun <T> cached(provider: T): T = provider
}
