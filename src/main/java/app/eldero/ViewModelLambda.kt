/*
 * Variants 0 and 1 create a new adapter on each call, and the lazy in EldeRoTemplateFragment keeps
 * one per fragment.
 */
package app.eldero

import app.core.MultiDelegate
import app.background.EldeRoAdapter
import app.dispatch.ComponentHolder

import kotlin.jvm.internal.Lambda

// Supplies the adapters (0, 1) and the activity's view model store, creation extras and factory (2 to 4).
class ViewModelLambda(
    @JvmField val fragment: EldeRoTemplateFragment,
    @JvmField val variant: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> EldeRoAdapter(fragment.context, MultiDelegate(fragment, 15))
            1 -> BgTemplatesAdapter(fragment.context, ComponentHolder(fragment, 14))
            // requireActivity throws IllegalStateException while the fragment is detached, so
            // these values must first be read after attach.
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
