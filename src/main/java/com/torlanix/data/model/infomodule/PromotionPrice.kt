/*
 * Maps a Gson promotion record (a label, a collection id, a price, an engine id, and start and end
 * TorlanixDate values) and flattens it into a Parcel and back. Each nullable type has its own
 * encoding, and writeToParcel and CREATOR must keep the same field order.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelHelper

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

import java.math.BigDecimal

data class PromotionPrice(
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String? = null,
    @SerializedName("Price")
    val price: BigDecimal? = null,
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(endDateTime, flags)
        parcel.writeString(label)
        parcel.writeString(memberCollectionId)
        // Parcel has no typed writer for BigDecimal, so the price goes through Java serialization;
        // CREATOR casts the result back, and a null price comes back as null.
        parcel.writeSerializable(price)
        // A missing engine id writes only the int 0. An id of 42 writes flag 1 and then 42, which
        // CREATOR reads as a non-zero flag followed by readLong.
        if (promotionEngineId == null) {
            parcel.writeInt(0)
        } else {
            // presence flag followed by the value
            ParcelHelper.writeIntLong(parcel, 1, promotionEngineId!!)
        }

        parcel.writeParcelable(startDateTime, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionPrice> = object : Parcelable.Creator<PromotionPrice> {
            override fun createFromParcel(parcel: Parcel): PromotionPrice {
                // The engine id's long is read only when its flag is non-zero, so a null id uses
                // up a single int and startDateTime comes next.
                return PromotionPrice(
                    parcel.readParcelable(PromotionPrice::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readParcelable(PromotionPrice::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PromotionPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
