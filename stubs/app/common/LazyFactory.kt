// Stand-in for the shrunk name of kotlin's LazyKt (stdlib): create(initializer) = lazy(initializer).
package app.common

object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
