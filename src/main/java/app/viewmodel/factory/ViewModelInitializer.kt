/*
 * Pairs a ViewModel class with the function that builds it from creation extras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    internal val clazz: Class<T>,
    internal val initializer: (extras: ViewModelCreationExtras) -> T
)
