/*
 * Carries the sale page title, return code and message of one add-to-cart result, mapped from JSON
 * keys by Gson and written to a Parcel as three strings in field order.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SendToCartData(
    @SerializedName("SalePageTitle") val salePageTitle: String,
    @SerializedName("ReturnCode") val returnCode: String,
    @SerializedName("Message") val message: String) : Parcelable{
    companion object CREATOR : Parcelable.Creator<SendToCartData> {
        override fun createFromParcel(parcel: Parcel): SendToCartData {
            // Reads the strings in writing order; the non-null assertion throws if the parcel
            // holds a null string.
            return SendToCartData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SendToCartData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(salePageTitle)
        dest.writeString(returnCode)
        dest.writeString(message)
    }
}
