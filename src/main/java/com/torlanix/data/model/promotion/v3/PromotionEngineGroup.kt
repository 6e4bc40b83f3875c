/*
 * Carries a promotion tag's id, title and color code from JSON and passes them between Android
 * components as a Parcelable. The three strings are written and read back in the same order:
 * tagId, title, colorCode.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromotionEngineGroup(
    @SerializedName("TagId")
    val tagId: String,
    @SerializedName("Title")
    val title: String,
    @SerializedName("ColorCode")
    val colorCode: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagId)
        out.writeString(title)
        out.writeString(colorCode)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<PromotionEngineGroup> = object :
            Parcelable.Creator<PromotionEngineGroup> {
            // Each read is cast to a non-null String, so a null written for any field makes the
            // cast throw during unparceling.
            override fun createFromParcel(source: Parcel): PromotionEngineGroup =
                 PromotionEngineGroup(
                      source.readString() as String,
                      source.readString() as String,
                      source.readString() as String
                )
            override fun newArray(size: Int): Array<PromotionEngineGroup?> =
                 arrayOfNulls(
                   size
                )
            }
        }
}
