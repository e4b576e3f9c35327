/*
 * Holds one stored item's details, with every field nullable.
 */
package com.gardevex.aiphotoenhancer.retrofit.storage.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Must stay Parcelable because StorageResult, itself Parcelable, holds it as a field.
 */
@Keep
@Parcelize
data class StorageResultData(
    val app_name: String?,
    val image: String?,
    val is_active: Boolean?,
    val marked: Boolean?,
    val sub_dir: String?
): Parcelable
