// Stand-ins for Retrofit's CompletableFuture call-adapter internals as the shrinker renamed them: the
// call, the response with its raw status and body, the future completed from it, and the callback
// the merged holder plays.
package http

import java.util.concurrent.CompletableFuture

interface HttpCall

class HttpResponse(@JvmField val raw: Raw, @JvmField val body: Any?) {
    class Raw(@JvmField val isSuccessful: Boolean)
}

class ResponseFuture : CompletableFuture<Any?>()

interface HttpCallback {
    fun onResponse(call: HttpCall, response: HttpResponse)

    fun onFailure(call: HttpCall, error: Throwable)
}
