/*
 * Describes one item of a bundle as a parcelable value, built from the API's BundleBlock by
 * BundleInfoDataFactory. The factory reads only the first sale page scope and fills missing values
 * with 0 or empty strings. It derives the closed and suspended flags by comparing the scope's
 * selling times, in seconds, with the device clock. The parcel methods write and read the six
 * fields in one fixed order.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.salepage.BundleBlock
import java.util.Calendar

data class BundleInfoData(
    val salePageId: Long,
    val title: String,
    val picUrl: String,
    val qty: Int,
    val isClosed: Boolean,
    val isSuspension: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(salePageId)
        out.writeString(title)
        out.writeString(picUrl)
        out.writeInt(qty)
        out.writeInt(if (isClosed) 1 else 0)
        out.writeInt(if (isSuspension) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    object BundleInfoDataFactory {
        fun fromBundleBlock(data: BundleBlock): BundleInfoData {
            // Only the first scope counts. With no scopes, every scope field falls back to its
            // default, and because the end time is then null, the item is closed.
            val salepageScope = data.salepageScopes?.firstOrNull()
            val salePageId = salepageScope?.salepageId ?: 0L
            val title = salepageScope?.title ?: ""
            val pic = salepageScope?.picUrl ?: ""
            val qty = data.blockQtyMust ?: 0
            // Closed when the page is closed, has SKUs but none listed, or has no future selling end time (seconds)
            val sellingEndDateTime = salepageScope?.sellingEndDateTime
            val isClosed = salepageScope?.isClosed == true
                                       || (salepageScope != null && salepageScope.hasSku
                                       && salepageScope.skuInfo.isEmpty())
                                       || sellingEndDateTime == null
                                       || sellingEndDateTime.timeLong <=
                                                (Calendar.getInstance().timeInMillis / 1000)

            // Suspended when sold out, not yet on sale or with no selling quantity left
            val sellingStartDateTime = salepageScope?.sellingStartDateTime
            val isSuspension = salepageScope?.isSoldout == true
                                       || (sellingStartDateTime != null
                                            && sellingStartDateTime.timeLong >
                                                (Calendar.getInstance().timeInMillis / 1000))
                                       || data.sellingQty == 0

            return BundleInfoData(salePageId, title, pic, qty, isClosed, isSuspension)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<BundleInfoData> = BundleInfoDataCreator()
    }

    private class BundleInfoDataCreator : Parcelable.Creator<BundleInfoData> {
        override fun createFromParcel(parcel: Parcel): BundleInfoData {
            return BundleInfoData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BundleInfoData?> {
            return Array(size) { null }
        }
    }
}
