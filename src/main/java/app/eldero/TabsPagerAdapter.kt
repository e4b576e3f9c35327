/*
 * Pages a list of fragments in a ViewPager2 using a parent fragment's child manager and lifecycle.
 * addFragment keeps fragments and titles in step, so titles[i] labels page i.
 */
package app.eldero

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(fragment: Fragment) :

    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    val fragments: ArrayList<Fragment> = arrayListOf()
    val titles: ArrayList<String> = arrayListOf()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
