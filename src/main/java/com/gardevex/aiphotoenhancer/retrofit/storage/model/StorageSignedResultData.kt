/*
 * Holds seven nullable xAmz-prefixed strings as one flat value; any missing one stays null.
 */
package com.gardevex.aiphotoenhancer.retrofit.storage.model

import androidx.annotation.Keep

@Keep
data class StorageSignedResultData(
    val xAmzAlgorithm: String?,
    val xAmzCredential: String?,
    val xAmzDate: String?,
    val xAmzExpires: String?,
    val xAmzSignedHeaders: String?,
    val xAmzSignature: String?,
    val xAmzAcl: String?
)
