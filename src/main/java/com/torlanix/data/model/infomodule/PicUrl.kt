/*
 * Holds two optional strings that Gson maps from RatioOneToOne and RatioThreeToFour, and parcels
 * them as two plain strings with no presence flag.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PicUrl(
    @SerializedName("RatioOneToOne")
    val ratioOneToOne: String? = null,
    @SerializedName("RatioThreeToFour")
    val ratioThreeToFour: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so no flag is needed here; Key depends on this layout when it
     * embeds a PicUrl after its own flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ratioOneToOne)
        parcel.writeString(ratioThreeToFour)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicUrl> = object : Parcelable.Creator<PicUrl> {
            override fun createFromParcel(parcel: Parcel): PicUrl {
                // Reads the two strings back in the order they were written.
                return PicUrl(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PicUrl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
