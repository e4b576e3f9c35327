// Stand-in for Unity Ads' internal HttpRequest: the request's base URL.
package com.unity3d.services.core.network.model

data class HttpRequest(val baseURL: String)
