/*
 * Pairs a nullable list of templates with its paging details; either part may be absent, so
 * callers must check both for null.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Keep
@Parcelize
data class SpecificTemplatesData(
    val templates: ArrayList<SpecificTemplate>?,
    val pagination_info: PaginationInfo?
) : Parcelable
