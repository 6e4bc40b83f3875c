/*
 * Holds a tag group name and an optional list of Key items, mapped from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. createFromParcel must
 * read in the exact order writeToParcel writes: group, a 0/1 null marker, then size and each Key.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisplayTag(
    @SerializedName("Group")
    val group: String,
    @SerializedName("Key")
    val key: List<Key>? = emptyList(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DisplayTag> {
        override fun createFromParcel(parcel: Parcel): DisplayTag = DisplayTag(
            group = parcel.readString()!!,
            // A leading 0 marks a null list; otherwise the size and the items follow.
            key = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Key>(size).apply { repeat(size) { add(Key.CREATOR.createFromParcel(parcel)) } }
            },
        )

        override fun newArray(size: Int): Array<DisplayTag?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(group)
        if (key == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(key.size)
            // Each Key writes itself inline, so Key.CREATOR must read back exactly what it writes
            // or every later read shifts.
            key.forEach { it.writeToParcel(parcel, flag) }
        }
    }
}
