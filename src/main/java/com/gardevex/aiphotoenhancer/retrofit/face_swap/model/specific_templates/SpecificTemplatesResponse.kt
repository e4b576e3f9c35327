/*
 * Top-level template response that wraps a status, a message and the nullable data payload holding
 * the templates and their paging.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SpecificTemplatesResponse(
    val status: String?,
    val message: String?,
    val data: SpecificTemplatesData?
) : Parcelable
