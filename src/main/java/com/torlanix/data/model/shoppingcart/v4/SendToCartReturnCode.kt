/*
 * Wraps an add-to-cart response: a return code, an optional list of SendToCartData results and a
 * message, parsed by Gson. In a Parcel it is written as the code, then a null flag, then, when the
 * list exists, its size and each item through SendToCartData's own writer, and last the message.
 * createFromParcel reads these back in that exact order.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SendToCartReturnCode(
    @SerializedName("ReturnCode") val returnCode: String,
    @SerializedName("Data") val data: List<SendToCartData>?,
    @SerializedName("Message") val message: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SendToCartReturnCode>{
        override fun createFromParcel(parcel: Parcel): SendToCartReturnCode {
            return SendToCartReturnCode(
                parcel.readString()!!,
                // A zero flag marks a null list; otherwise the size and the items follow
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { SendToCartData.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SendToCartReturnCode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(returnCode)
        // A list of two items, for example, writes 1, then 2, then both items.
        data.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(message)
    }
}
