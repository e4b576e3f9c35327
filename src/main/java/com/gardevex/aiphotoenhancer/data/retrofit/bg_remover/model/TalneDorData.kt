/*
 * Result payload holding an image string and a watermark image string, both nullable.
 */
package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

@Keep
data class TalneDorData(
    val image: String?,
    val watermark_image: String?
)
