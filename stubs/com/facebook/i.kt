// Stand-in for the Facebook SDK's FacebookException (shrunk, not served).
package com.facebook

open class i(message: String?) : RuntimeException(message)
