/*
 * Waits 1500 milliseconds on the IO dispatcher. After withContext returns, it makes the binding's
 * delayedView visible on the caller's dispatcher.
 */
package app.premium.offers

import android.view.View

import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer30Fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showContainerCoroutine(fragment: PremiumV3Offer30Fragment) {
    withContext(Dispatchers.IO) {
        delayCoroutine()
    }
    fragment.binding.delayedView.visibility = View.VISIBLE
}
