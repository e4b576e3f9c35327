/*
 * Carries a status and a message and writes them to a Parcel as two strings, which the Parcel
 * constructor reads back in the same order.
 */
package com.gardevex.aiphotoenhancer.retrofit.logging.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Logging(
    val status:String?,
    val message:String?
):Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    /**
     * The flags argument i is not used, and both strings are written even when they are null.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Logging> {
        override fun createFromParcel(parcel: Parcel): Logging {
            return Logging(parcel)
        }

        override fun newArray(size: Int): Array<Logging?> {
            return arrayOfNulls(size)
        }
    }
}
