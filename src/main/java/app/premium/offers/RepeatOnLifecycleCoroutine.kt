/*
 * Runs collectOfferState inside the block passed to the lifecycle's h and suspends until h
 * returns.
 */
package app.premium.offers

import androidx.lifecycle.h

import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment

suspend fun PremiumV3Offer50Fragment.repeatOnLifecycleCoroutine() {
    (lifecycle).h {
        collectOfferState()
    }



}
