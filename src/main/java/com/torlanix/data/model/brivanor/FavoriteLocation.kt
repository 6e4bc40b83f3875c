package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable

/**
 * The member's favourite store location. The app only carries it along with the member info and
 * reads none of its fields, so nothing is written to the parcel for it.
 */
class FavoriteLocation() : Parcelable {

    @Suppress("UNUSED_PARAMETER")
    private constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteLocation> = object : Parcelable.Creator<FavoriteLocation> {
            override fun createFromParcel(source: Parcel): FavoriteLocation = FavoriteLocation(source)

            override fun newArray(size: Int): Array<FavoriteLocation?> = arrayOfNulls(size)
        }
    }
}
