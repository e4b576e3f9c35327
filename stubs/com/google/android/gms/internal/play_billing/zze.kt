// Stand-in for Play Billing's internal helper zze (obfuscated, not served): zzf reads a billing
// result's response code from an activity result's intent (6, ERROR, without one), zzl logs a warning.
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.util.Log

object zze {
    /** A billing result as zzf gives it: a is the response code. */
    class Result(@JvmField val a: Int)

    @JvmStatic
    fun zzf(intent: Intent?, tag: String): Result {
        if (intent == null) {
            zzl(tag, "Got null intent!")
            return Result(6)
        }
        return Result(intent.extras?.getInt("RESPONSE_CODE", 6) ?: 6)
    }

    @JvmStatic
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }
}
