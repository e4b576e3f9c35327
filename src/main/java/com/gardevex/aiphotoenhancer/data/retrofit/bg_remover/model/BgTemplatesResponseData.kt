/*
 * Pairs a list of templates with its pagination info; either may be null.
 */
package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

@Keep
data class BgTemplatesResponseData(
    val pagination_info: PaginationInfo?,
    val templates: List<BgTemplate>?
)
