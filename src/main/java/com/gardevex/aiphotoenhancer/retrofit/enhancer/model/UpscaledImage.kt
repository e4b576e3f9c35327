/*
 * Uses the same Parcelable pattern as ColorizedImage, but fields are declared and written data
 * first, then message, then status.
 */
package com.gardevex.aiphotoenhancer.retrofit.enhancer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UpscaledImage(
    val data: String?,
    val message: String?,
    val status: String?
) : Parcelable {
    // region Parcelable implementation

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel passes its three reads to the constructor by position, so swapping any
        // write here scrambles the fields.
        parcel.writeString(data)
        parcel.writeString(message)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpscaledImage> {
        override fun createFromParcel(parcel: Parcel): UpscaledImage {
            return UpscaledImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Allocates an all-null array of the given size for array unmarshalling.
         */
        override fun newArray(size: Int): Array<UpscaledImage?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
