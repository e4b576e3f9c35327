package app.premium

import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the close button once the delay has passed
suspend fun showPremiumV3Content(fragment: PremiumV3Fragment): Unit {
  // Waits on the IO dispatcher, then resumes on the caller's dispatcher. The caller must therefore
  // run on the main thread to touch the view. A value of 0 is View.VISIBLE.
  withContext(Dispatchers.IO) { delayPremiumV3() }
  fragment.binding.ivCancel.setVisibility(0)
}
