/*
 * Wraps one SalePage and parcels it by handing off directly to SalePage's own write and create
 * methods, so no extra marker or header is written around it.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @property salePage 商品頁
 */
data class OnlineInfo(
    @SerializedName("SalePage") val salePage: SalePage
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        salePage.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnlineInfo> {

        override fun createFromParcel(parcel: Parcel): OnlineInfo {
            // Reads the four SalePage strings from the current parcel position; salePage is never
            // null, so no presence flag is read first.
            return OnlineInfo(
                SalePage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OnlineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
