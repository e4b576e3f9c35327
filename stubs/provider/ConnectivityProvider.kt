// Stand-in for Glide's memoizing supplier (GlideSuppliers.memorize): get() asks the factory once.
package provider

import factory.MonitorFactory

class ConnectivityProvider(private val factory: MonitorFactory) {
    private var value: Any? = null

    @Synchronized
    fun get(): Any? {
        if (value == null) value = factory.get()
        return value
    }
}
