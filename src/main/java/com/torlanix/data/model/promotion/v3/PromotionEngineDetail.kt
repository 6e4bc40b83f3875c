/*
 * Wraps a promotion-engine detail response: an optional PromotionEngineDetailData plus Message and
 * ReturnCode strings, parcelled in that order. Data is written inline after a 0/1 presence flag
 * and read back through PromotionEngineDetailData.CREATOR.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable

data class PromotionEngineDetail(
    val Data: PromotionEngineDetailData?,
    val Message: String,
    val ReturnCode: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Presence flag (0/1) followed by the nested data when present
            val data = Data
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(dest, flags)
            }
            writeString(Message)
            writeString(ReturnCode)
        }
    }

    class Creator : Parcelable.Creator<PromotionEngineDetail> {
        /**
         * Message and ReturnCode are read with !!, so a parcel holding null in either place throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel) = PromotionEngineDetail(
            Data = if (parcel.readInt() == 0) null else PromotionEngineDetailData.CREATOR.createFromParcel(parcel),
            Message = parcel.readString()!!,
            ReturnCode = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PromotionEngineDetail>(size)
    }

    companion object {
        /**
         * Static CREATOR field that Android finds by name when it unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionEngineDetail> = Creator()
    }
}
