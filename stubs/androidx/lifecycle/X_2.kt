// Stand-in for the shrunk lifecycle-ktx facade (lifecycle-runtime-ktx / lifecycle-viewmodel-ktx):
// h = Lifecycle.repeatOnLifecycle(STARTED), g = viewModelScope, f = lifecycleScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object X_2 {
    @JvmStatic
    suspend fun h(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) =
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)

    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun f(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
