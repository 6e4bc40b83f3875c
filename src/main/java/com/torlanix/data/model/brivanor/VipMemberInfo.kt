/*
 * Holds a member record that Gson fills from JSON keys and that Android can pass between
 * components as a Parcel. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them: name, gender, a presence flag with an optional nested location, then
 * carrier code.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VipMemberInfo(
    @SerializedName("FullName")
    var fullName: String? = null,
    @SerializedName("Gender")
    var gender: Int = 0,
    @SerializedName("FavoriteLocation")
    var favoriteLocation: FavoriteLocation? = null,
    @SerializedName("CarrierCode")
    var carrierCode: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().let {
            // A 0 flag means writeToParcel wrote no location, so nothing is read for it; any other
            // value reads a FavoriteLocation before the carrier code.
            if (it == 0) null else FavoriteLocation.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeString(fullName)
            writeInt(gender)
            if (favoriteLocation != null) {
                writeInt(1)
                favoriteLocation?.writeToParcel(out, i)
            } else {
                writeInt(0)
            }
            writeString(carrierCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipMemberInfo> {
        override fun createFromParcel(parcel: Parcel): VipMemberInfo {
            return VipMemberInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipMemberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
