/*
 * Wraps a list of template categories with status and message strings; every field may be null.
 */
package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

@Keep
data class BgTemplateCategory(
    val data: List<BgTemplateCategoryData>?,
    val message: String?,
    val status: String?
)
