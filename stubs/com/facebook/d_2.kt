// Stand-in for the Facebook SDK's refresh-token info (shrunk, not served): l = graph path,
// t = grant type.
package com.facebook

interface d_2 {
    fun l(): String

    fun t(): String
}
