// Stand-in for the shrunk name of viewpager2's FragmentStateAdapter: c(position) is createFragment.
package Q0

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class f_2(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    abstract fun c(position: Int): Fragment

    override fun createFragment(position: Int): Fragment = c(position)
}
