/*
 * Holds a spec chart ready for display along with its HTML content, and passes it through a Parcel
 * in the order title, id marker, id, version, content.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SpecChartViewData(
    val title: String,
    val specChartId: Int?,
    val specChartVersion: String?,
    val htmlContent: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Title and htmlContent are non-null here, which is what lets the reader below assert them
     * with !!.
     */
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
        writeString(htmlContent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecChartViewData> =
            object : Parcelable.Creator<SpecChartViewData> {

                // A missing id is written as a lone 0, so the next readString picks up the version
                // right after it.
                override fun createFromParcel(parcel: Parcel): SpecChartViewData = with(parcel) {
                    return@with SpecChartViewData(
                        title = readString()!!,
                        specChartId = if (readInt() == 0) null else readInt(),
                        specChartVersion = readString(),
                        htmlContent = readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<SpecChartViewData?> = arrayOfNulls(size)
            }
    }
}
