/*
 * One template entry: a nullable id plus string references for its file, thumbnail and animated
 * preview.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SpecificTemplate(
    val id: Int?,
    val file: String?,
    val thumbnail: String?,
    val animated_preview: String?
) : Parcelable
