/*
 * Combines a product code, a channel type and optional online and offline details decoded from
 * JSON. writeToParcel writes the fields in declaration order and puts an int flag before each
 * optional part. createFromParcel reads the same sequence back.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @property internationalCode 商品代碼
 * @property channelType       商品種類
 * @property onlineInfo        網路商品資訊
 * @property offlineInfo       實體店商品資訊
 */
data class ScanResultData(
    @SerializedName("InternationalCode") val internationalCode: String,
    @SerializedName("ChannelType") val channelType: ChannelType,
    @SerializedName("OnlineInfo") val onlineInfo: OnlineInfo?,
    @SerializedName("OfflineInfo") val offlineInfo: OfflineInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(internationalCode)
        channelType.writeToParcel(parcel, flags)
        // Flag 0 means absent and 1 means the nested object follows. For example, with online
        // present and offline absent, the parcel holds the code, the type name, 1, four page
        // strings, then 0.
        if (onlineInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            onlineInfo.writeToParcel(parcel, flags)
        }
        if (offlineInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            offlineInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanResultData> {

        override fun createFromParcel(parcel: Parcel): ScanResultData {
            return ScanResultData(
                parcel.readString()!!,
                ChannelType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else
                    OnlineInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else
                    OfflineInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ScanResultData?> {
            return arrayOfNulls(size)
        }
    }
}
