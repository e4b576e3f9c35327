// Stand-in for the Facebook SDK's FacebookSdk (shrunk to n_2), with the members that the inlined
// SDK start in MainActivity and CrashGuard touch: d = application id, f = client token,
// j(context) = sdkInitialize, s = the auto-init flag, a() = application context, b() = application
// id, c() = executor, d() = the Graph API version. The stand-in keeps the values and sends nothing.
package com.facebook

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object n_2 {
    @JvmField var d: String? = null
    @JvmField var f: String? = null
    @JvmField var s: Boolean = false
    @JvmField var a: Context? = null
    private val executor: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun j(context: Context) {
        a = context.applicationContext
    }

    @JvmStatic
    fun a(): Context = a ?: throw IllegalStateException("The SDK has not been initialized")

    @JvmStatic
    fun b(): String? = d

    @JvmStatic
    fun c(): Executor = executor

    @JvmStatic
    fun d(): String = "v16.0"
}
