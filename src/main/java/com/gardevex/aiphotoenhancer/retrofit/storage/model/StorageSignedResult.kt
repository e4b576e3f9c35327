/*
 * Storage response that carries its data as one nullable string, not an object.
 */
package com.gardevex.aiphotoenhancer.retrofit.storage.model

import androidx.annotation.Keep

@Keep
data class StorageSignedResult(
    val data: String?,
    val message: String?,
    val status: String?
)
