// Stand-in for the runnable that Retrofit's ExecutorCallbackCall posts to its callback executor
// (merged under this shrunk name): kind 22 hands on a response, kind 23 a failure. A response to a
// call that was canceled meanwhile is handed on as a failure, as Retrofit does.
package com.ironsource

import apicall.CallbackDispatcher
import app.support.MultiPurposeWrapper
import java.io.IOException
import retrofit2.Callback
import retrofit2.Response

class X_2(
    private val owner: MultiPurposeWrapper,
    private val callback: Callback<Any?>,
    private val value: Any?,
    private val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val call = (owner.secondary as CallbackDispatcher).delegate
        if (kind == 22) {
            if (call.isCanceled) {
                callback.onFailure(call, IOException("Canceled"))
            } else {
                callback.onResponse(call, value as Response<Any?>)
            }
        } else {
            callback.onFailure(call, value as Throwable)
        }
    }
}
