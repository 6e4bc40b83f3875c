/*
 * Holds a product name and an optional price, read from the JSON keys "Name" and "Price". Both are
 * written to a Parcel in that order so the creator can read them back in the same order.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * @property name     商品名稱
 * @property price    商品價格
 */
data class OfflineInfo(
    @SerializedName("Name") val name: String,
    @SerializedName("Price") val price: BigDecimal?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The price goes through Java serialization, which also carries null, so a missing price
        // comes back as null.
        parcel.writeSerializable(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfflineInfo> {

        override fun createFromParcel(parcel: Parcel): OfflineInfo {
            return OfflineInfo(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<OfflineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
