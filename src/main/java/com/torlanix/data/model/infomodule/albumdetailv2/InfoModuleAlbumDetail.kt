/*
 * Holds a response envelope made of a return code, an optional album detail payload and a message.
 * Gson fills it from JSON by key, and Android passes it between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: returnCode,
 * then a presence marker followed by the inline data, then message.
 */
package com.torlanix.data.model.infomodule.albumdetailv2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoModuleAlbumDetail(
        @SerializedName("ReturnCode")
        val returnCode: String? = null,
        @SerializedName("Data")
        val data: InfoModuleAlbumDetailData? = null,
        @SerializedName("Message")
        val message: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(returnCode)
        // A leading 0/1 marks whether the nested data is present
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<InfoModuleAlbumDetail> {
        override fun createFromParcel(parcel: Parcel): InfoModuleAlbumDetail {
            // Reads the fields back in write order. A marker of 0 gives null data; any other
            // marker lets the nested creator consume exactly what data.writeToParcel wrote.
            return InfoModuleAlbumDetail(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else InfoModuleAlbumDetailData.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoModuleAlbumDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoModuleAlbumDetail> = Creator()
    }
}
