/*
 * Parcelable record of one level in a category path; writeToParcel and createFromParcel must keep
 * the same order: id, name, level.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

data class CategoryLevel(
    val id: Int,
    val name: String,
    val level: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(level)
    }

    companion object CREATOR : Parcelable.Creator<CategoryLevel> {
        override fun createFromParcel(parcel: Parcel): CategoryLevel {
            // A null name in the parcel makes the !! throw NullPointerException.
            return CategoryLevel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CategoryLevel?> {
            return arrayOfNulls(size)
        }
    }
}
