/*
 * Holds an app's name, icon and package; @Keep protects it from shrinking.
 */
package com.gardevex.aiphotoenhancer.utils

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class AppDetail(
    val appName: String,
    val appIcon: Drawable,
    val packageName: String
)
