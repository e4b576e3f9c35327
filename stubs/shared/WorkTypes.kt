// Shrunk names of a served WorkManager model and of ViewPager2's page accessibility provider
// (package-private in the served ViewPager2): the pager its page commands move.
package shared

import androidx.viewpager2.widget.ViewPager2

typealias WorkSpec = androidx.work.impl.model.WorkSpec

class PageAccessibilityProvider(@JvmField val viewPager: ViewPager2)
