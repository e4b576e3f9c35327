// Stand-in for the Facebook SDK's GraphRequest.Callback (shrunk; the SDK is not served): told of a
// request's response (a).
package com.facebook

interface r_2 {
    fun a(response: w_2)
}
