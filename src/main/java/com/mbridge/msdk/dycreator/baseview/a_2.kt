package com.mbridge.msdk.dycreator.baseview

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * Shrunk name of small Kotlin/AndroidX helpers: c is the fragment's view-lifecycle scope (the
 * string is Kotlin's null-check message for getViewLifecycleOwner), s logs a number after a
 * message, m finishes a toString builder.
 */
object a_2 {
    @JvmStatic
    fun c(fragment: Fragment, message: String): LifecycleCoroutineScope = fragment.viewLifecycleOwner.lifecycleScope

    @JvmStatic
    fun s(value: Int, message: String, tag: String) {
        Log.d(tag, message + value)
    }

    @JvmStatic
    fun m(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).append(suffix).toString()
}
