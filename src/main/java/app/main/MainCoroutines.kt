package app.main

import app.billing.checkPremiumStatus
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine blocks MainActivity launches, as constructor calls over the suspend functions of
 * this package: the billing follow-up (backgroundWorkCoroutine) and the remote-config wait
 * (lifecycleWaitCoroutine).
 */
class BackgroundWorkCoroutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = backgroundWorkCoroutine(activity)
}

class LifecycleWaitCoroutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = lifecycleWaitCoroutine(activity)
}

/**
 * Runs on the main thread once billing is set up: derives the premium state from the purchases.
 */
class SuccessCallback(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkPremiumStatus(activity)
}
