/*
 * Suspends while collecting the offerState of the fragment's CountdownViewModel with an
 * OfferTimerCollector built from the fragment and case 2. The cast throws ClassCastException if
 * the model has a different type.
 */
package app.premium.offers

import app.premium.callbacks.CountdownViewModel
import firebase.sessions.OfferTimerCollector
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment

suspend fun PremiumV3Offer50Fragment.collectOfferState() {
    (viewModel7.value as CountdownViewModel).offerState
        .collect(OfferTimerCollector(this, 2))

}
