/*
 * Carries a sale page's name, link, content and main image from JSON keys with the same
 * capitalized names, and parcels them as four strings.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SalePage(
    @SerializedName("Name") val name: String,
    @SerializedName("Link") val link: String,
    @SerializedName("Content") val content: String,
    @SerializedName("MainImage") val mainImage: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the four reads in createFromParcel, because parcel values carry no
        // field names.
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeString(content)
        parcel.writeString(mainImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalePage> {

        override fun createFromParcel(parcel: Parcel): SalePage {
            // Each read uses !!, so a null string in the parcel throws rather than building a
            // page.
            return SalePage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SalePage?> {
            return arrayOfNulls(size)
        }
    }
}
