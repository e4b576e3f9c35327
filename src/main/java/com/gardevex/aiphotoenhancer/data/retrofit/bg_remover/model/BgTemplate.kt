/*
 * One background template; every field is nullable, and file and thumbnail can be reassigned.
 */
package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

@Keep
data class BgTemplate(
    var file: String?,
    val id: Int?,
    val is_premium: Boolean?,
    var thumbnail: String?
)
