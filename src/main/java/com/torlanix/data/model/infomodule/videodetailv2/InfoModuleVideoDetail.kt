/*
 * Holds a response envelope of return code, message and an optional video detail payload, and
 * moves it through an Android Parcel. writeToParcel writes returnCode, then a presence flag
 * followed by the nested data, then message. createFromParcel in the companion reads the same
 * fields back in exactly that order, so both sides must change together.
 */
package com.torlanix.data.model.infomodule.videodetailv2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InfoModuleVideoDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: InfoModuleVideoDetailData? = null,
    @SerializedName("Message")
    val message: String? = null
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<InfoModuleVideoDetail> {
        override fun createFromParcel(parcel: Parcel): InfoModuleVideoDetail {
            return InfoModuleVideoDetail(
                parcel.readString(),
                if (parcel.readInt() == 0) null else InfoModuleVideoDetailData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoModuleVideoDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(returnCode)
        // A leading 0/1 flag marks whether the data object follows
        val currentData = data
        if (currentData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object is written inline with no class header. That is why
            // createFromParcel reads it straight through InfoModuleVideoDetailData.CREATOR once it
            // sees flag 1.
            currentData.writeToParcel(out, flags)
        }
        out.writeString(message)
    }
}
