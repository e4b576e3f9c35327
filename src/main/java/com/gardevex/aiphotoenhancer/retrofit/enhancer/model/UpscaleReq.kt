/*
 * Immutable request value of five strings, like ColorizeReq without renderFactor.
 */
package com.gardevex.aiphotoenhancer.retrofit.enhancer.model

import androidx.annotation.Keep

@Keep
data class UpscaleReq(
    val api_key: String,
    val packagename: String,
    val img: String,
    val time: String,
    val Authorization: String

)
