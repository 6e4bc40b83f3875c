/*
 * Wraps a list of SalePageShort items with a return code and message mapped from Gson-named
 * fields, and makes the whole result Parcelable. writeToParcel and Creator.createFromParcel follow
 * one layout: two strings, a list flag, a count, then each element as a nested Parcelable.
 */
package com.torlanix.data.model.salepage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TelreMexByIds(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: ArrayList<SalePageShort>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null itself, so unlike the list the two strings need no presence
        // flag.
        out.writeString(returnCode)
        out.writeString(message)
        if (data === null) {
            out.writeInt(0)
        } else {
            // Presence flag, then the element count, then the elements.
            out.writeInt(1)
            out.writeInt(data.size)

            for (item in data) {
                // writeParcelable records each item's class name, which lets readParcelable
                // rebuild it.
                out.writeParcelable(item, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<TelreMexByIds> {

        override fun createFromParcel(parcel: Parcel): TelreMexByIds {
            val returnCode = parcel.readString()
            val message = parcel.readString()
            val data: ArrayList<SalePageShort>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<SalePageShort>(size).apply {
                    for (i in 0 until size) {
                        // The class loader of TelreMexByIds is used to find SalePageShort's
                        // creator.
                        this.add(parcel.readParcelable<SalePageShort>(
                            TelreMexByIds::class.java.classLoader)!!)
                    }
                }
            }
            return TelreMexByIds(returnCode, message, data)
        }

        override fun newArray(size: Int): Array<TelreMexByIds?> {
            return arrayOfNulls(size)
        }
    }

    companion object { // This line of code is for Parcelable!
        @JvmField
        val CREATOR: Parcelable.Creator<TelreMexByIds> = Creator()
    }
}
