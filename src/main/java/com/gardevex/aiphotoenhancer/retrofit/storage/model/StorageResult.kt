/*
 * Wraps a storage response whose data, message and status may each be null.
 */
package com.gardevex.aiphotoenhancer.retrofit.storage.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StorageResult(
val data: StorageResultData?,
val message: String?,
val status: String?
): Parcelable
