/*
 * Holds one face template's id and two strings and flattens them into an Android Parcel. The
 * Parcel stores values without names, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FaceTemplate(
   val id: Int?,
   val file: String?,
   val thumbnail: String?
):Parcelable{
    constructor(parcel: Parcel) : this(
        // a leading 0 marks a missing id, 1 a present one
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(file)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceTemplate> {
        override fun createFromParcel(parcel: Parcel): FaceTemplate {
            return FaceTemplate(parcel)
        }

        override fun newArray(size: Int): Array<FaceTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
