/*
 * Carries three required, non-null strings sent together as one storage request.
 */
package com.gardevex.aiphotoenhancer.retrofit.storage.model

import androidx.annotation.Keep

@Keep
data class StorageReq(
val api_key: String,
val packagename: String,
val Authorization: String
)
