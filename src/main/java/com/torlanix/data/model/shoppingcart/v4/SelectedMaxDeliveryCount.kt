/*
 * Holds the most units of one SKU that can be bought, read from JSON through Gson under the keys
 * kept as constants in the companion. It is passed between Android components as a Parcel laid out
 * as an Int and then a Long.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelectedMaxDeliveryCount(
    @SerializedName(MAX_DELIVERY_COUNT)
    val maxDeliverCount: Int, // 商品可購買上限
    @SerializedName(SALE_PRODUCT_SKU_ID)
    val skuId: Long
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, Int then Long; swapping either side would
     * misread both values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxDeliverCount)
        parcel.writeLong(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedMaxDeliveryCount> {
        const val MAX_DELIVERY_COUNT = "MaxDeliverCount"
        const val SALE_PRODUCT_SKU_ID = "SaleProductSKUId"
        override fun createFromParcel(parcel: Parcel): SelectedMaxDeliveryCount {
            return SelectedMaxDeliveryCount(parcel)
        }

        override fun newArray(size: Int): Array<SelectedMaxDeliveryCount?> {
            return arrayOfNulls(size)
        }
    }
}
