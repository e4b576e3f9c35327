/*
 * Holds one image's mutable state: its source path, the upscaled result and bitmaps, a downloaded
 * flag and an integer status that starts at 0.
 */
package com.gardevex.aiphotoenhancer.models

import android.graphics.Bitmap
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage

data class BulkImage(
    var imageDownloaded: Boolean = false,
    var enhancedImage: UpscaledImage? = null,
    var originalImagePath: String? = null,
    var finalResponseImage: String = "",
    var upScaledBitmap: Bitmap? = null,
    var upScaledBitmapBefore: Bitmap? = null,
    var imageStatus: Int = 0
)
