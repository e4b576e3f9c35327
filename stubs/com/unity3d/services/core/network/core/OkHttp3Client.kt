// Stand-in for Unity Ads' internal OkHttp3Client: the dispatchers a download callback logs on and the
// result it resumes with.
package com.unity3d.services.core.network.core

import com.unity3d.services.core.domain.ISDKDispatchers
import okhttp3.Response

class OkHttp3Client(val dispatchers: ISDKDispatchers) {
    data class RequestComplete(val response: Response, val body: Any? = null)
}
