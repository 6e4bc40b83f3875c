/*
 * Holds one customer review of a sale page and moves it through an Android Parcel, writing the six
 * fields in declaration order and reading them back in that same order through the creator.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String,
    val productName: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeLong(dateTime)
        out.writeInt(starLevel)
        out.writeString(skuName)
        out.writeString(content)
        out.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SalePageReview> = SalePageReviewCreator()
    }

    private class SalePageReviewCreator : Parcelable.Creator<SalePageReview> {
        override fun createFromParcel(parcel: Parcel): SalePageReview {
            // Every readString()!! throws if the matching string was written as null, so all four
            // text fields must be non-null when parceled; dateTime is stored as a raw long
            // whatever its unit.
            return SalePageReview(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SalePageReview?> {
            return Array(size) { null }
        }
    }
}
