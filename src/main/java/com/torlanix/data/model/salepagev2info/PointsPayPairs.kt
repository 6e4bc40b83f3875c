/*
 * Pairs a points amount with a price and a pay id, and makes the pair Parcelable so Android can
 * pass it between components; the parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.torlanix.data.model.salepagev2info

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PointsPayPairs(
    val PairsPoints: Int,
    val PairsPrice: BigDecimal,
    val PointsPayId: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PointsPayPairs> {
        override fun createFromParcel(parcel: Parcel): PointsPayPairs {
            return PointsPayPairs(parcel)
        }

        override fun newArray(size: Int): Array<PointsPayPairs?> {
            return arrayOfNulls(size)
        }

        const val POINTS_PAY_ID = "PointsPayId"
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(PairsPoints)
        parcel.writeValue(PairsPrice)
        parcel.writeInt(PointsPayId)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }
}
