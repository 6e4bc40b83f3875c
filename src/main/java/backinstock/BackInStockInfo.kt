/*
 * Holds one back-in-stock subscription as the adapter, its diff callback and the card store read
 * it. Equality is written out by hand: equals and hashCode cover all eighteen fields. Two
 * instances built from separate responses are therefore equal when every field matches. toString
 * prints the fields in declaration order.
 */
package backinstock

import app.metafield.TimestampDate
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * A product the user subscribed to for back-in-stock notification.
 */
class BackInStockInfo(
    val salePageId: Int,
    val saleProductSkuId: Int,
    val salePageCode: String,
    val salePageStatusDef: String,
    val saleProductImage: String,
    val saleProductTitle: String,
    val saleProductSkuName: String,
    val saleProductPrice: BigDecimal,
    val saleProductSuggestPrice: BigDecimal?,
    val backInStockSubscribedTime: TimestampDate?,
    val isSoldOut: Boolean,
    val soldOutActionType: SoldOutActionType,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup?>,
    val pricePromotion: List<PricePromotion>,
    val metafields: MetaFieldModel?,
) {
    /**
     * The same instance returns true at once, and any other type or null is unequal. The fields
     * are then compared in declaration order, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackInStockInfo) return false

        if (salePageId != other.salePageId) return false
        if (saleProductSkuId != other.saleProductSkuId) return false
        if (salePageCode != other.salePageCode) return false
        if (salePageStatusDef != other.salePageStatusDef) return false
        if (saleProductImage != other.saleProductImage) return false
        if (saleProductTitle != other.saleProductTitle) return false
        if (saleProductSkuName != other.saleProductSkuName) return false
        // BigDecimal equality counts scale, so 10.0 and 10.00 are unequal here even though the
        // amount is the same; the same holds for the suggested price and pairsPrice.
        if (saleProductPrice != other.saleProductPrice) return false
        if (saleProductSuggestPrice != other.saleProductSuggestPrice) return false
        // Compares the whole TimestampDate, while the diff callback compares only its timestamp.
        if (backInStockSubscribedTime != other.backInStockSubscribedTime) return false
        if (isSoldOut != other.isSoldOut) return false
        if (soldOutActionType != other.soldOutActionType) return false
        if (priceDisplayType != other.priceDisplayType) return false
        if (pairsPrice != other.pairsPrice) return false
        if (pairsPoint != other.pairsPoint) return false
        // List equality goes element by element in order, so the same tags in a different order
        // make the two infos unequal.
        if (displayTags != other.displayTags) return false
        if (pricePromotion != other.pricePromotion) return false
        if (metafields != other.metafields) return false

        return true
    }

    /**
     * Must stay in step with equals: every field compared there feeds in here. Each step
     * multiplies by 31 and adds the next hash, and Int overflow wraps. For example, salePageId 1
     * and SKU id 2 give 31 * 1 + 2 = 33 before the code is mixed in.
     */
    override fun hashCode(): Int {
        var result = salePageId
        result = 31 * result + saleProductSkuId
        result = 31 * result + salePageCode.hashCode()
        result = 31 * result + salePageStatusDef.hashCode()
        result = 31 * result + saleProductImage.hashCode()
        result = 31 * result + saleProductTitle.hashCode()
        result = 31 * result + saleProductSkuName.hashCode()
        result = 31 * result + saleProductPrice.hashCode()
        // A null suggested price adds 0, as do a null subscribed time and null metafields below.
        result = 31 * result + (saleProductSuggestPrice?.hashCode() ?: 0)
        result = 31 * result + (backInStockSubscribedTime?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the sold-out state changes
        // the hash.
        result = 31 * result + isSoldOut.hashCode()
        result = 31 * result + soldOutActionType.hashCode()
        result = 31 * result + priceDisplayType.hashCode()
        result = 31 * result + pairsPrice.hashCode()
        // pairsPoint is an Int and is added as is.
        result = 31 * result + pairsPoint
        result = 31 * result + displayTags.hashCode()
        result = 31 * result + pricePromotion.hashCode()
        result = 31 * result + (metafields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BackInStockInfo(salePageId=$salePageId, saleProductSkuId=$saleProductSkuId, salePageCode=$salePageCode" +
                ", salePageStatusDef=$salePageStatusDef, saleProductImage=$saleProductImage, saleProductTitle=$saleProductTitle" +
                ", saleProductSkuName=$saleProductSkuName, saleProductPrice=$saleProductPrice, saleProductSuggestPrice=$saleProductSuggestPrice" +
                ", backInStockSubscribedTime=$backInStockSubscribedTime, isSoldOut=$isSoldOut, soldOutActionType=$soldOutActionType" +
                ", priceDisplayType=$priceDisplayType, pairsPrice=$pairsPrice, pairsPoint=$pairsPoint, displayTags=$displayTags" +
                ", pricePromotion=$pricePromotion, metafields=$metafields)"
    }

}
