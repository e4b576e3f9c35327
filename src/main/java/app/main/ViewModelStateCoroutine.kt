/*
 * Emits values from NetworkCallbackCoroutine over the activity's analyticsTracker value, wrapped
 * by i0_2.g; each value starts remoteConfigFetchCoroutine, and collectLatest cancels a run when a
 * newer value arrives.
 */
package app.main

import app.photo.handlers.NetworkCallbackCoroutine
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import y9.i0_2

suspend fun viewModelStateCoroutine(activity: MainActivity) {
    val viewModel = activity.analyticsTracker.value
    i0_2.g(callbackFlow(NetworkCallbackCoroutine(viewModel)))
        .collectLatest { value -> remoteConfigFetchCoroutine(activity, value) }
}
