/*
 * Wraps one nullable shop flag from JSON and parcels it as two ints so that null survives the
 * round trip.
 */
package com.torlanix.data.model.shopintroduction

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShopFunction(
    @SerializedName("IsShowQuestionInsert") val isShowQuestionInsert: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Encoding: null writes 0; true writes 1 then 1; false writes 1 then 0.
        if (isShowQuestionInsert == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowQuestionInsert) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ShopFunction> {
        override fun createFromParcel(source: Parcel): ShopFunction {
            return ShopFunction(
                if (source.readInt() == 0) null else (source.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<ShopFunction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopFunction> = Creator()
    }
}
