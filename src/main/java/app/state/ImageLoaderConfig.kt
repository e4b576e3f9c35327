package app.state

import kotlinx.coroutines.CoroutineScope

/**
 * NetworkViewModel's start coroutine: it watches the default network with the view model's own
 * callback (kind 0), so that connectedState follows the connectivity.
 */
class ImageLoaderConfig(val viewModel: NetworkViewModel, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback(viewModel, 0))
    }
}
