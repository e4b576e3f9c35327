/*
 * Wraps a status, a message and an optional list of FaceTemplateCategories, forming the top of a
 * three-level Parcelable tree that reaches down to FaceTemplate. Writing recurses through each
 * category's writeToParcel, and reading recurses through the CREATOR objects, so all three classes
 * must keep their read and write orders in step.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class FaceTemplatesResponse(
    val status:String?,
    val message:String?,
    val data:ArrayList<FaceTemplateCategories>?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a missing list, else the size and the items follow
        if (parcel.readInt() == 0) null else ArrayList<FaceTemplateCategories>().apply {
            // An empty list is written as 1 then 0, so it comes back as an empty list, not null.
            repeat(parcel.readInt()) { add(FaceTemplateCategories.createFromParcel(parcel)) }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (categories in data) {
                categories.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceTemplatesResponse> {
        override fun createFromParcel(parcel: Parcel): FaceTemplatesResponse {
            return FaceTemplatesResponse(parcel)
        }

        override fun newArray(size: Int): Array<FaceTemplatesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
