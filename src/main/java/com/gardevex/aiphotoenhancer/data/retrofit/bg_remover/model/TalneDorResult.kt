package com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model

import androidx.annotation.Keep

/**
 * Envelope around TalneDorData; status and message are plain nullable strings, not enums.
 */
@Keep
data class TalneDorResult(
    val data: TalneDorData?,
    val message: String?,
    val status: String?
)
