// Stand-in for the shrunk copy of androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel; the real
// class's constructor and entry map are internal to the library): the entries by key, in [extras], that
// MutableCreationExtras fills and reads.
package app.viewmodel.factory

abstract class ViewModelCreationExtras {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    interface Key<T>

    object Empty : ViewModelCreationExtras()
}
