/*
 * Returns a value from the HomeFragment's host activity when invoked: type 0 gives its default
 * view-model creation extras, and any other type gives its default view-model factory.
 */
package app.home

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment

internal class ActivityDefaultsProvider(
    private val fragment: HomeFragment,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (this.type) {
            0 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            else -> this.fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
