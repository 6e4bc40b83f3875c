/*
 * Parcelable category record with an optional path of CategoryLevel entries; the levels are
 * written inline through each one's writeToParcel and read back through CategoryLevel.CREATOR, so
 * the field orders of both classes must stay in step.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

data class WelneRex(
    val categoryId: Int,
    val categoryName: String,
    val categoryHierarchy: List<CategoryLevel>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryId)
        dest.writeString(categoryName)
        val hierarchy = categoryHierarchy
        // Presence flag, then the size and the items
        if (hierarchy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hierarchy.size)
            for (level in hierarchy) {
                level.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WelneRex> {
        override fun createFromParcel(parcel: Parcel): WelneRex {
            val categoryId = parcel.readInt()
            val categoryName = parcel.readString()!!
            val hierarchy: ArrayList<CategoryLevel>?
            if (parcel.readInt() == 0) {
                // A zero flag gives null; an empty list is written as 1 then 0 and comes back as
                // an empty list, not null.
                hierarchy = null
            } else {
                // For two levels the parcel holds 1, 2, then two id-name-level records, read back
                // in list order.
                val size = parcel.readInt()
                hierarchy = ArrayList(size)
                repeat(size) {
                    hierarchy.add(CategoryLevel.CREATOR.createFromParcel(parcel))
                }
            }
            return WelneRex(
                categoryId,
                categoryName,
                hierarchy,
            )
        }

        override fun newArray(size: Int): Array<WelneRex?> {
            return arrayOfNulls(size)
        }
    }
}
