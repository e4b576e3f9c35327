/*
 * One template category with an id, a name and an order value, each possibly null.
 */
package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

@Keep
data class BgTemplateCategoryData(
    val id: Int?,
    val name: String?,
    val order: Int?
)
