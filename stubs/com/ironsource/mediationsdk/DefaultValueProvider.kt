// Stand-in for a shrunk initializer lambda merged by kind (kind 1: the call factory Coil's image
// loader falls back to, a plain OkHttpClient).
package com.ironsource.mediationsdk

import okhttp3.OkHttpClient

class DefaultValueProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = OkHttpClient()
}
