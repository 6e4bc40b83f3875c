/*
 * Describes one info module entry, with its id, type and order, all nullable, mapped by Gson from
 * the serialized names and made Parcelable. Reading mirrors the write order: two strings, then the
 * order's null marker and value.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoModuleClientOfficial(
    @SerializedName("InfoModuleId")
    val infoModuleId: String? = null,
    @SerializedName("InfoModuleType")
    val infoModuleType: String? = null,
    @SerializedName("Order")
    val order: Int? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InfoModuleClientOfficial> {
        override fun createFromParcel(parcel: Parcel): InfoModuleClientOfficial =
            InfoModuleClientOfficial(
                infoModuleId = parcel.readString(),
                infoModuleType = parcel.readString(),
                order = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        override fun newArray(size: Int): Array<InfoModuleClientOfficial?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Parcel.writeString accepts null, so the nullable id and type need no marker of their
        // own.
        parcel.writeString(infoModuleId)
        parcel.writeString(infoModuleType)
        // A leading 0 marks a null order; 1 is followed by the value.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
    }
}
