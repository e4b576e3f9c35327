// Stand-in for the Facebook SDK's FacebookRequestError (not served), under the shrunk member names its
// callers read: d the error type, a() the message, b the code.
package com.facebook

class FacebookRequestError(@JvmField val b: Int, @JvmField val d: String?, private val message: String?) {
    fun a(): String? = message
}
