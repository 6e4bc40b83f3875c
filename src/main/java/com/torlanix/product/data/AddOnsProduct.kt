/*
 * Holds one add-on product offer as an immutable value and flattens it into an Android Parcel so
 * it can be passed between components. writeToParcel and the creator's createFromParcel must
 * handle the same fields in the same order, because the parcel carries no field names.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.config.SoldOutActionType
import java.math.BigDecimal

data class AddOnsProduct(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val isSoldOut: Boolean,
    val soldOutActionType: SoldOutActionType,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val minAddOnsPrice: BigDecimal,
    val isShowOriginPrice: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(salePageId)
        out.writeString(title)
        out.writeString(picUrl)
        // Booleans are written as 1 or 0, and any non-zero value is read back as true.
        out.writeInt(if (isSoldOut) 1 else 0)
        // The enum is stored by name, so renaming an SoldOutActionType constant breaks reading parcels
        // written before the rename.
        out.writeString(soldOutActionType.name)
        // Each BigDecimal is written through Java serialization, which keeps its exact scale, so
        // 10.50 stays 10.50 rather than becoming 10.5.
        out.writeSerializable(price)
        out.writeSerializable(suggestPrice)
        out.writeSerializable(minAddOnsPrice)
        out.writeInt(if (isShowOriginPrice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<AddOnsProduct> = AddOnsProductCreator()
    }

    private class AddOnsProductCreator : Parcelable.Creator<AddOnsProduct> {
        /**
         * Each readString()!! throws if the parcel held a null string, and
         * SoldOutActionType.valueOf throws when the stored name no longer matches a constant.
         */
        override fun createFromParcel(parcel: Parcel): AddOnsProduct {
            return AddOnsProduct(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                SoldOutActionType.valueOf(parcel.readString()!!),
                parcel.readSerializable()!! as BigDecimal,
                parcel.readSerializable()!! as BigDecimal,
                parcel.readSerializable()!! as BigDecimal,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AddOnsProduct?> {
            return Array(size) { null }
        }
    }
}
