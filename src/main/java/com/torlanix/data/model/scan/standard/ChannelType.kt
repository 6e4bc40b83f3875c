/*
 * Enum of two channel kinds that Gson maps from the JSON strings "OnlineOnly" and "OnlineOffline".
 * Each constant travels through a Parcel as its own name.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class ChannelType : Parcelable {

    @SerializedName("OnlineOnly")
    OnlineOnly,

    @SerializedName("OnlineOffline")
    OnlineOffline;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelType> {

        override fun createFromParcel(parcel: Parcel): ChannelType {
            // Reads back the name written by writeToParcel; a null or unknown name throws instead
            // of producing a constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChannelType?> {
            return arrayOfNulls(size)
        }
    }
}
