/*
 * Collects the image view model's offer state, passing each value to an OfferTimerCollector built
 * with 1, and suspends until the flow ends or the caller is cancelled.
 */
package app.home

import firebase.sessions.OfferTimerCollector
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment

internal suspend fun collectHomeStateCoroutine(fragment: HomeFragment) {
    fragment.imageViewModel.value.offerState
        .collect(OfferTimerCollector(fragment, 1))
}
