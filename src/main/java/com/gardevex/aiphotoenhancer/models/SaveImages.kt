/*
 * Holds an image path, an optional thumbnail bitmap and a changeable selection flag.
 */
package com.gardevex.aiphotoenhancer.models

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class SaveImages(val path: String, val thumbnail: Bitmap?, var isSelected: Boolean) {
}
