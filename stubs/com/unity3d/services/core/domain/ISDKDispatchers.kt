// Stand-in for Unity Ads' internal ISDKDispatchers: the dispatcher for I/O work.
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher

interface ISDKDispatchers {
    val io: CoroutineDispatcher
}
