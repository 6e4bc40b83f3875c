/*
 * Maps a Gson record holding an id, a PicUrl and three TorlanixDate values (end, start, update),
 * and flattens it into a Parcel and back. writeToParcel and CREATOR share one fixed field order,
 * so adding or reordering a field means changing both together.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class Key(
    @SerializedName("EndTime")
    val endTime: TorlanixDate? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("PicUrl")
    val picUrl: PicUrl? = null,
    @SerializedName("StartTime")
    val startTime: TorlanixDate? = null,
    @SerializedName("UpdateTime")
    val updateTime: TorlanixDate? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(endTime, flags)
        parcel.writeString(id)
        // picUrl is written inline behind an int flag rather than with writeParcelable, so a null
        // value writes only 0, and CREATOR reads the flag before calling PicUrl.CREATOR directly.
        if (picUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            picUrl.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(startTime, flags)
        parcel.writeParcelable(updateTime, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Key> = object : Parcelable.Creator<Key> {
            override fun createFromParcel(parcel: Parcel): Key {
                // The arguments follow the write order: endTime, id, flag and picUrl, startTime,
                // updateTime.
                return Key(
                    parcel.readParcelable(Key::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PicUrl.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(Key::class.java.classLoader),
                    parcel.readParcelable(Key::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Key?> {
                return arrayOfNulls(size)
            }
        }
    }
}
