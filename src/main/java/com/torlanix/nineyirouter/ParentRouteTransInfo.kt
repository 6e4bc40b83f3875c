/*
 * Parcelable pair of a key and a bundle of default arguments, carried by RouteMeta as its parent
 * info.
 */
package com.torlanix.nineyirouter

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ParentRouteTransInfo(
    val key: String,
    val defaultArgs: Bundle,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeBundle(defaultArgs)
    }

    companion object CREATOR : Parcelable.Creator<ParentRouteTransInfo> {
        override fun createFromParcel(parcel: Parcel): ParentRouteTransInfo {
            // Fields are read in the order writeToParcel wrote them; a null key or bundle throws
            // here rather than yielding a half-built object.
            return ParentRouteTransInfo(
                key = parcel.readString()!!,
                defaultArgs = parcel.readBundle(ParentRouteTransInfo::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ParentRouteTransInfo?> {
            return arrayOfNulls(size)
        }
    }
}
