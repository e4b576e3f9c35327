/*
 * Waits 1.5 seconds on the IO dispatcher, then shows the fragment's container back in the caller's
 * context, so callers should run it on the main thread.
 */
package app.premium.callbacks

import android.view.View
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showPremiumContainerCoroutine(fragment: PremiumFragment) {
    withContext(Dispatchers.IO) {
        delayCoroutine()
    }
    fragment.binding.container.visibility = View.VISIBLE
}
