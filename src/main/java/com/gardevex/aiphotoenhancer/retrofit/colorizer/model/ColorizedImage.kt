/*
 * Holds a nullable status, message and data string and makes them Parcelable: writeToParcel writes
 * the three in field order and CREATOR reads them back in that same order to rebuild an equal
 * instance.
 */
package com.gardevex.aiphotoenhancer.retrofit.colorizer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ColorizedImage(
    val status: String?,
    val message: String?,
    val data: String?
) : Parcelable {
    // region Parcelable implementation

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, since a parcel stores no
        // field names.
        parcel.writeString(status)
        parcel.writeString(message)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColorizedImage> {
        override fun createFromParcel(parcel: Parcel): ColorizedImage {
            return ColorizedImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ColorizedImage?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
