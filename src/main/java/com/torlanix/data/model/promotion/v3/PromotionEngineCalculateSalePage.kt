/*
 * Holds one sale-page line item for a promotion-engine calculation: Gson fills it from JSON by the
 * SerializedName keys, and hand-written Parcelable code lets it pass between Android components.
 * writeToParcel writes the fields one after another, and Creator.createFromParcel reads them back
 * in exactly that order, since a Parcel stores no field names. Nullable values use a leading 0/1
 * int flag, and the two object lists also store a size before their elements. Each list element is
 * written and read by its own type's parcel code.
 */
package com.torlanix.data.model.promotion.v3

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

data class PromotionEngineCalculateSalePage(
    @SerializedName("Price")
    val price: BigDecimal,

    @SerializedName("Qty")
    var qty: Int,

    @SerializedName("SalePageId")
    var salePageId: Long,

    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long,

    @SerializedName("SalePageImageUrl")
    var salePageImageUrl: String?,

    @SerializedName("SkuDisplayTitle")
    var skuDisplayTitle: String?,

    @SerializedName("SaleProductTitle")
    var saleProductTitle: String?,

    @SerializedName("MaxQty")
    var maxQty: Int?,

    @SerializedName("SalePagePromotionTags")
    var salePagePromotionTags: MutableList<String>?,

    @SerializedName("PriceDisplayType")
    val priceDisplayType: PriceDisplayType?,

    @SerializedName("PairsPoints")
    val pairsPoints: Int?,

    @SerializedName("PairsPrice")
    val pairsPrice: BigDecimal?,

    @SerializedName("PointsPayId")
    val pointsPayId: Int?,

    @SerializedName("RelatedItemGroupEntity")
    val relatedItemGroupEntity: List<RelatedItemGroupEntity>?,

    @SerializedName("PromotionPriceList")
    val promotionPriceList: List<PricePromotionResponse>?

): Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Any field added, removed or reordered here must be changed at the same spot in
     * createFromParcel, or every later read takes the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(price)
            writeInt(qty)
            writeLong(salePageId)
            writeLong(saleProductSKUId)
            writeString(salePageImageUrl)
            writeString(skuDisplayTitle)
            writeString(saleProductTitle)
            // Nullable values are written as a presence flag (0/1) followed by the value
            val maxQtyValue = maxQty
            if (maxQtyValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxQtyValue)
            }
            // Needs no flag: a null list is written as length -1 and createStringArrayList turns
            // that back into null.
            writeStringList(salePagePromotionTags)
            // Stored by enum constant name, so the reader's valueOf throws if that name is not a
            // constant of PriceDisplayType.
            val displayType = priceDisplayType
            if (displayType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(displayType.name)
            }
            val pairsPointsValue = pairsPoints
            if (pairsPointsValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pairsPointsValue)
            }
            // writeSerializable accepts null, so no flag is needed; readSerializable then returns
            // null and the BigDecimal? cast keeps it.
            writeSerializable(pairsPrice)
            val pointsPayIdValue = pointsPayId
            if (pointsPayIdValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pointsPayIdValue)
            }
            // An empty list writes flag 1 and size 0 and comes back as an empty list, not null;
            // two items write 1, 2, then both items' data.
            val relatedItems = relatedItemGroupEntity
            if (relatedItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(relatedItems.size)
                for (item in relatedItems) {
                    // Each element is written inline without its class name, so the reader has to
                    // call RelatedItemGroupEntity's CREATOR directly.
                    item.writeToParcel(dest, flags)
                }
            }
            val promotionPrices = promotionPriceList
            if (promotionPrices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(promotionPrices.size)
                for (item in promotionPrices) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<PromotionEngineCalculateSalePage> {
        /**
         * Kotlin evaluates named arguments in call-site order, so the order of this list decides
         * the read order, whatever the constructor's parameter order is.
         */
        override fun createFromParcel(parcel: Parcel) = PromotionEngineCalculateSalePage(
            price = parcel.readSerializable() as BigDecimal,
            qty = parcel.readInt(),
            salePageId = parcel.readLong(),
            saleProductSKUId = parcel.readLong(),
            salePageImageUrl = parcel.readString(),
            skuDisplayTitle = parcel.readString(),
            saleProductTitle = parcel.readString(),
            maxQty = if (parcel.readInt() == 0) null else parcel.readInt(),
            salePagePromotionTags = parcel.createStringArrayList(),
            priceDisplayType = if (parcel.readInt() == 0) null else PriceDisplayType.valueOf(parcel.readString()!!),
            pairsPoints = if (parcel.readInt() == 0) null else parcel.readInt(),
            pairsPrice = parcel.readSerializable() as BigDecimal?,
            pointsPayId = if (parcel.readInt() == 0) null else parcel.readInt(),
            relatedItemGroupEntity = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read from the parcel sets the initial capacity, and repeat adds exactly
                // that many elements.
                ArrayList<RelatedItemGroupEntity>(size).apply {
                    repeat(size) {
                        add(RelatedItemGroupEntity.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            promotionPriceList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PricePromotionResponse>(size).apply {
                    repeat(size) {
                        // parcelableCreator looks up the CREATOR of PricePromotionResponse, which
                        // must match how its writeToParcel laid the element out.
                        add(parcelableCreator<PricePromotionResponse>().createFromParcel(parcel))
                    }
                }
            }
        )

        /**
         * Gives an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<PromotionEngineCalculateSalePage?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks for by that name when it
         * unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionEngineCalculateSalePage> = Creator()
    }
}
