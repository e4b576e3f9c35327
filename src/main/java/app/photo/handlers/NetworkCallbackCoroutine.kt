/*
 * Registers a NetworkStateCallback as the default network callback, then passes a type-0
 * MultiActionLambda that unregisters it to a_2.b with the scope.
 */
package app.photo.handlers

import app.state.NetworkStateCallback

suspend fun NetworkCallbackCoroutine(
    state: RowInserter,
    scope: x9.w_2
) {
    val callback = NetworkStateCallback(scope, 1)
    state.connectivityManager.registerDefaultNetworkCallback(callback)
    android.support.v4.media.session.a_2.b(scope, MultiActionLambda(0, state, callback))
}
