// Stand-in for the Facebook SDK's Validate (shrunk to f_2): h = notNullOrEmpty.
package com.facebook.internal

object f_2 {
    @JvmStatic
    fun h(value: String?, name: String) {
        require(!value.isNullOrEmpty()) { "Argument '$name' cannot be null or empty" }
    }
}
