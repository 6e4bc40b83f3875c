/*
 * Parcelable pair of a title and its list of strings, written and read back in the same order:
 * title first, then the list.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

data class NotKeyProperty(
    val title: String,
    val contentList: List<String>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(contentList)
    }

    companion object CREATOR : Parcelable.Creator<NotKeyProperty> {
        override fun createFromParcel(parcel: Parcel): NotKeyProperty {
            // createStringArrayList reads what writeStringList wrote; a null title or list in the
            // parcel fails at the !!.
            return NotKeyProperty(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<NotKeyProperty?> {
            return arrayOfNulls(size)
        }
    }
}
