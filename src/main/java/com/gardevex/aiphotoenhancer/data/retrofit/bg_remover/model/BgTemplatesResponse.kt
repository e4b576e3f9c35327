package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

/**
 * Same envelope shape as TalneDorResult, but carries templates plus pagination instead.
 */
@Keep
data class BgTemplatesResponse(
    val data: BgTemplatesResponseData?,
    val message: String?,
    val status: String?
)
