/*
 * Ping-pong page cycling for the fragment's pager, keeping the index in navigationState and the
 * step in slideDirection on the fragment itself.
 */
package app.premium

import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Steps the image index back and forth every 3 seconds, reversing at either end
suspend fun runPremiumV3Slideshow(fragment: PremiumV3Fragment): Unit {
  delay(3_000L)
  while (true) {
    // With three pages the index runs 0,1,2,1,0,1; the ends are checked before stepping, so a
    // start mid-range keeps the current slideDirection.
    if (fragment.navigationState == fragment.mainBgImageAdapter.fragments.size - 1) {
      fragment.slideDirection = -1
    } else if (fragment.navigationState == 0) {
      fragment.slideDirection = 1
    }
    fragment.navigationState += fragment.slideDirection
    withContext(Dispatchers.Main) {
      fragment.binding.vPager.setCurrentItem(fragment.navigationState, true)
    }
    // The loop ends only when the coroutine is cancelled.
    delay(3_000L)
  }
}
