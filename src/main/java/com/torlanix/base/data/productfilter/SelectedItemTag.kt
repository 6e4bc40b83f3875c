/*
 * Identifies one selected product-filter tag by its group and tag IDs, and is made Parcelable by
 * hand so it can be written to a Parcel and rebuilt from one.
 */
package com.torlanix.base.data.productfilter

import android.os.Parcel
import android.os.Parcelable

data class SelectedItemTag(
    val groupId: String,
    val tagId: String
) : Parcelable{

    override fun describeContents() = 0

    /**
     * The write order, groupId then tagId, must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(groupId)
        out.writeString(tagId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SelectedItemTag> = object : Parcelable.Creator<SelectedItemTag> {
            // Reads the strings back in write order; !! throws if either one comes back null.
            override fun createFromParcel(parcel: Parcel): SelectedItemTag = SelectedItemTag(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<SelectedItemTag?> = arrayOfNulls(size)
        }

    }

}
