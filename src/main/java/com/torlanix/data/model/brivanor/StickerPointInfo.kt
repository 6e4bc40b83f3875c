/*
 * Gson-mapped sticker point amount plus a nullable show flag, made Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must agree on one sequence: the BigDecimal as a
 * Serializable, then a presence int, then, when present, the flag as an int.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cytero.ParcelBooleanWriter

import java.math.BigDecimal

data class StickerPointInfo(
    @SerializedName("StickerPoint")
    val stickerPoint: BigDecimal?,
    @SerializedName("IsShowStickerPointInfo")
    val shouldShowStickerPoint: Boolean?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(stickerPoint)
        // A leading 0 marks a null flag; otherwise 1 is followed by the value
        if (shouldShowStickerPoint == null) {
            dest.writeInt(0)
        } else {
            ParcelBooleanWriter.write(dest, 1, shouldShowStickerPoint)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StickerPointInfo> {
        override fun createFromParcel(parcel: Parcel): StickerPointInfo {
            val point = parcel.readSerializable() as BigDecimal?
            val shouldShow = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            return StickerPointInfo(point, shouldShow)
        }

        override fun newArray(size: Int): Array<StickerPointInfo?> = arrayOfNulls(size)
    }

    /**
     * Android finds this static CREATOR field, exposed through JvmField, when rebuilding instances
     * from a parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerPointInfo> = Creator()
    }
}
