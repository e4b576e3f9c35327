// Stand-in for a Facebook SDK helper merged by the shrinker under this name (not Glide's API):
// h() answers the current access token string; no login exists here, so there is none.
package com.bumptech.glide

object c_2 {
    @JvmStatic
    fun h(): String? = null
}
