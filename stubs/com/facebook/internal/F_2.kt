// Stand-in for the Facebook SDK's Utility (shrunk to F_2): a(authority, path, params) builds an
// https URI, p() is the dialog authority, x(algorithm, bytes) is the hex digest of the bytes. M(runnable) runs a task off the UI thread.
package com.facebook.internal

import android.net.Uri
import android.os.Bundle
import java.security.MessageDigest

object F_2 {
    private val background = java.util.concurrent.Executors.newCachedThreadPool()

    /** Utility.runOnNonUiThread: runs the task on a background thread. */
    @JvmStatic
    fun M(runnable: Runnable) {
        background.execute(runnable)
    }

    @JvmStatic
    fun a(authority: String?, path: String?, parameters: Bundle?): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        parameters?.keySet()?.forEach { key -> parameters.get(key)?.let { builder.appendQueryParameter(key, it.toString()) } }
        return builder.build()
    }

    @JvmStatic
    fun p(): String = "m.facebook.com"

    @JvmStatic
    fun x(algorithm: String, bytes: ByteArray): String? =
        try {
            MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
}
