/*
 * Location name and id, parsed from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocationInfoEntity(
    @SerializedName("LocationName")
    val locationName: String?,
    @SerializedName("LocationId")
    val locationId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor's read order: the name string first, then
     * the int id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.locationName)
        parcel.writeInt(this.locationId)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * The companion is named CREATOR, so it compiles to the static CREATOR field that Android
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LocationInfoEntity> {
        override fun createFromParcel(parcel: Parcel): LocationInfoEntity = LocationInfoEntity(parcel)
        override fun newArray(size: Int): Array<LocationInfoEntity?> = arrayOfNulls(size)
    }
}
