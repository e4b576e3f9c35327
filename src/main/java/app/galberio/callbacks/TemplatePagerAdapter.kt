/*
 * Backs a view pager with two parallel lists, one of fragments and one of titles, filled pairwise
 * through addFragment so that a page index picks the fragment and its tab title at the same
 * position.
 */
package app.galberio.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TemplatePagerAdapter(fragmentManager: FragmentManager, val kind: Int) : FragmentPagerAdapter(
    fragmentManager
) {
    val fragments: ArrayList<Fragment>
    val titles: ArrayList<String>

    init {
        this.fragments = ArrayList()
        this.titles = ArrayList()
    }

    /**
     * The page count follows the fragment list alone, so the title list must stay in step for
     * getPageTitle.
     */
    override fun getCount(): Int {
        return this.fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return this.fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return this.titles[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        this.fragments.add(fragment)
        this.titles.add(title)
    }
}
