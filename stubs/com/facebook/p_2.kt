// Stand-in for the Facebook SDK's FacebookServiceException (shrunk, not served): a failure that carries
// the request error as a.
package com.facebook

class p_2(@JvmField val a: FacebookRequestError) : i(a.a())
