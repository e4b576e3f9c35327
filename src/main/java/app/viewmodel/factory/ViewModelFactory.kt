/*
 * Builds a ViewModel by matching modelClass exactly against the registered initializers and
 * running the match with the extras. A class with no match throws IllegalArgumentException.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
): ViewModelProvider.Factory {
    private val initializers: Array<out ViewModelInitializer<*>> = initializers
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: T? = null
        // The last initializer registered for the class wins.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                // Every match runs and builds an instance, and earlier ones are discarded. The
                // extras must be ViewModelCreationExtras or this cast throws.
                instance = initializer.initializer(extras as ViewModelCreationExtras) as T
            }
        }
        return instance ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
