/*
 * Describes one template category with an id, a name and an optional list of FaceTemplate items,
 * and writes that whole tree into a Parcel. Each item is written by FaceTemplate.writeToParcel and
 * read back by FaceTemplate.createFromParcel, so any change to FaceTemplate's layout carries into
 * this one.
 */
package com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class FaceTemplateCategories(
    val category_id:Int,
    val category_name:String?,
    val templates:ArrayList<FaceTemplate>?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        // a leading 0 marks a missing list, else the size and the items follow
        if (parcel.readInt() == 0) null else ArrayList<FaceTemplate>().apply {
            repeat(parcel.readInt()) { add(FaceTemplate.createFromParcel(parcel)) }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // category_id is a non-null Int, so it is written without a presence flag.
        parcel.writeInt(category_id)
        parcel.writeString(category_name)
        val templates = this.templates
        if (templates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a list of two templates, the stream after the name is 1, then 2, then each
            // template's own fields in list order, which is how the constructor rebuilds it.
            parcel.writeInt(templates.size)
            for (template in templates) {
                template.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceTemplateCategories> {
        override fun createFromParcel(parcel: Parcel): FaceTemplateCategories {
            return FaceTemplateCategories(parcel)
        }

        override fun newArray(size: Int): Array<FaceTemplateCategories?> {
            return arrayOfNulls(size)
        }
    }
}
