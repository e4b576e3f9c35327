/*
 * Paging counts for a template list; next and previous are typed Any?, so their runtime type must
 * be checked before use.
 */
package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

@Keep
data class PaginationInfo(
    val next: Any?,
    val page: Int?,
    val page_size: Int?,
    val previous: Any?,
    val total_data: Int?,
    val total_pages: Int?
)
