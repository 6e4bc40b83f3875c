/*
 * Groups a page's add-on products with a total count and parcels them as one value. The list is
 * written as its size followed by each product's fields inline, then totalCount, so the reader
 * must take the products before the count.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageAddOnsInfo(
    val addOnsProduct: List<AddOnsProduct>,
    val totalCount: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(addOnsProduct.size)
        for (product in addOnsProduct) {
            product.writeToParcel(out, flags)
        }
        out.writeInt(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SalePageAddOnsInfo> = SalePageAddOnsInfoCreator()
    }

    private class SalePageAddOnsInfoCreator : Parcelable.Creator<SalePageAddOnsInfo> {
        override fun createFromParcel(parcel: Parcel): SalePageAddOnsInfo {
            val size = parcel.readInt()
            val products = ArrayList<AddOnsProduct>(size)
            // Each product is read through AddOnsProduct's creator, the counterpart of the
            // writeToParcel call that wrote it inline. Two products, for example, parcel as 2,
            // both field runs, then totalCount.
            repeat(size) {
                products.add(AddOnsProduct.CREATOR.createFromParcel(parcel))
            }
            return SalePageAddOnsInfo(
                products,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SalePageAddOnsInfo?> {
            return Array(size) { null }
        }
    }
}
