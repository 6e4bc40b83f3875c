/*
 * Carries a spec chart's id, title and version through a Parcel, and every field may be null. The
 * write order is title, id marker, id, version, which differs from the constructor order, so
 * createFromParcel names its arguments and reads them in the written order.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SpecChartData(
    val specChartId: Int?,
    val title: String?,
    val specChartVersion: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        // 0 marks a missing id, 1 is followed by the id
        if (specChartId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(specChartId)
        }
        writeString(specChartVersion)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpecChartData> = object : Parcelable.Creator<SpecChartData> {

            // The id is read only when the marker is non-zero; for example, id 12 is written as 1
            // then 12 and comes back as 12.
            override fun createFromParcel(parcel: Parcel): SpecChartData = with(parcel) {
                return@with SpecChartData(
                    title = readString(),
                    specChartId = if (readInt() == 0) null else readInt(),
                    specChartVersion = readString(),
                )
            }

            override fun newArray(size: Int): Array<SpecChartData?> = arrayOfNulls(size)
        }
    }
}
