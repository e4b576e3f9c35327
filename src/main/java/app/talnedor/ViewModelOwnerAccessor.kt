/*
 * Resolves either a ViewModelStore or default creation extras from a lazily held owner, exposed as
 * a no-argument function. `ownerLazy.value` is read only when `invoke` runs, so the owner is first
 * resolved at that point and not when the object is built. Branches form pairs (0/1, 2/3, 4/5,
 * 6/7), and both members of a pair run the same code as the other pairs.
 */
package app.talnedor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even branches yield the owner's ViewModelStore, odd ones its default creation extras.
class ViewModelOwnerAccessor(
    private val ownerLazy: Lazy<*>,
    private val branch: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (branch) {
            // If the lazy value is not a ViewModelStoreOwner, this cast throws ClassCastException.
            0 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                // An owner that does not implement HasDefaultViewModelProviderFactory gets
                // `CreationExtras.Empty` instead of throwing.
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }

            2 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            3 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }

            4 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            5 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }

            6 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            7 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }

            // Branch 8 is the last store branch. Any value outside 0 to 8, including negatives and
            // 10 or more, falls to the else branch and yields creation extras.
            8 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            else -> {
                (ownerLazy.value as ViewModelStoreOwner).let { owner ->
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                }
            }
        }
    }
}
