package com.torlanix.nineyirouter.routeargs

import android.os.Parcel
import android.os.Parcelable

/**
 * One argument declared by a route: its [name], [type] (an [ArgumentHandler] type name) resolved
 * against [pkgName], whether it may be null, and its default value as written in the route
 * declaration ([valueIsSet] tells whether one was given).
 */
data class RouteArgument(
    val type: String,
    val pkgName: String,
    val nullable: Boolean,
    val defaultValue: String?,
    val valueIsSet: Boolean,
    val name: String,
) : Parcelable {

    /* The names the route readers use for the same values. */

    val argType: String get() = type
    val packageName: String get() = pkgName
    val routeKey: String get() = pkgName
    val key: String get() = name
    val hasDefaultValue: Boolean get() = valueIsSet

    /**
     * A route may be opened without this argument only when it accepts null.
     */
    val required: Boolean get() = nullable
    val optional: Boolean get() = nullable

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(pkgName)
        dest.writeInt(if (nullable) 1 else 0)
        dest.writeString(defaultValue)
        dest.writeInt(if (valueIsSet) 1 else 0)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RouteArgument> {
        override fun createFromParcel(parcel: Parcel): RouteArgument = RouteArgument(
            type = parcel.readString()!!,
            pkgName = parcel.readString()!!,
            nullable = parcel.readInt() == 1,
            defaultValue = parcel.readString(),
            valueIsSet = parcel.readInt() == 1,
            name = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<RouteArgument?> = arrayOfNulls(size)
    }
}
