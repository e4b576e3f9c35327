/*
 * Pager adapter backed by a list filled through addFragment; page lookup and item count both read
 * that list, and titles grows alongside it with matching indexes but is not read here.
 */
package app.premium

import androidx.fragment.app.Fragment
import androidx.fragment.app.b0
import androidx.lifecycle.p_2
import Q0.f_2

class PremiumV3ImageAdapter(
    fragmentManager: b0,
    lifecycle: p_2
) : f_2(fragmentManager, lifecycle) {
  @JvmField val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
  @JvmField val titles: ArrayList<String> = ArrayList<String>()

  // Returns the page fragment for the given position
  override fun c(position: Int): Fragment {
    // Throws IndexOutOfBoundsException for a position outside 0 until fragments.size.
    return fragments.get(position)
  }

  override fun getItemCount(): Int {
    return fragments.size
  }

  fun addFragment(fragment: Fragment, title: String): Unit {
    fragments.add(fragment)
    titles.add(title)
  }
}
