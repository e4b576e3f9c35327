/*
 * Copies the given extras at construction, then reads and writes them by typed Key in the
 * inherited extras map.
 */
package app.viewmodel.factory

class MutableCreationExtras(
    initialExtras: ViewModelCreationExtras = ViewModelCreationExtras.Empty,
): ViewModelCreationExtras() {

    init {
        this.extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> getExtra(key: Key<T>): T? {
        return extras[key] as T?
    }
    internal fun <T> putExtra(key: Key<T>, value: T) {
         extras[key] = value
    }
}
