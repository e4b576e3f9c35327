package lazyinit

/**
 * The shrinker's name for Kotlin's lazy(): create(initializer) is lazy(initializer).
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
