/*
 * Holds a face-swap result with all fields nullable, made Parcelable by @Parcelize so instances
 * can travel in Intents or Bundles.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FaceSwappedImage(
    val status: String?,
    val User_ID: String?,
    val URL: String?,
    val output_path: String?,
    ) : Parcelable
