/*
 * Paging metadata for a template list; every count and page number is a nullable String, so
 * callers must convert it before doing arithmetic.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PaginationInfo(
    val next: String?,
    val previous: String?,
    val total_data: String?,
    val page: String?,
    val total_pages: String?,
    val page_size: String?
) : Parcelable
