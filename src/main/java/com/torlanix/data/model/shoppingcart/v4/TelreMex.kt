package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import java.math.BigDecimal

/**
 * One sale page (product SKU) line of the V4 cart, as found in the sale page groups and in the
 * lists of items that cannot be checked out. An item is identified by sale page id, SKU id, group
 * sequence and points-pay id together.
 */
data class TelreMex(
    @SerializedName("SalePageId")
    var salePageId: Long = 0L,
    @SerializedName("SaleProductSKUId")
    var saleProductSKUId: Long = 0L,
    @SerializedName("SaleProductId")
    var saleProductId: Long = 0L,
    @SerializedName("SaleProductSKUOuterId")
    var saleProductSkuOuterId: String? = null,
    @SerializedName("SalePageGroupSeq")
    var salePageGroupSeq: Int = 0,
    @SerializedName("SalePageKindDef")
    var salePageKindDef: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("SkuPropertySetList")
    var skuPropertySetList: List<String>? = null,
    @SerializedName("PicUrl")
    var picUrl: String? = null,
    @SerializedName("Qty")
    var qty: Int = 0,
    @SerializedName("QtyLimit")
    var qtyLimit: Int = 0,
    @SerializedName("StockQty")
    var stockQty: Int? = null,
    @SerializedName("Price")
    var price: BigDecimal? = null,
    @SerializedName("SuggestPrice")
    var suggestPrice: BigDecimal? = null,
    @SerializedName("AveragePayment")
    var averagePayment: BigDecimal? = null,
    @SerializedName("TotalPayment")
    var totalPayment: BigDecimal? = null,
    @SerializedName("IsPointsPayPair")
    var isPointsPayPair: Boolean = false,
    @SerializedName("PointsPayPair")
    var pointsPayPair: PointsPayPair? = null,
    @SerializedName("SaleProductShippingTypeDef")
    var saleProductShippingTypeDef: String? = null,
    @SerializedName("TemperatureTypeDef")
    var temperatureTypeDef: String? = null,
    @SerializedName("PayShippingIntersectionStatus")
    var payShippingIntersectionStatus: PayShippingIntersectionStatus? = null,
    @SerializedName("DeliveryPeriodList")
    var deliveryPeriodList: List<DeliveryPeriodList>? = null,
    @SerializedName("SelectedRegularOrderSetting")
    var selectedRegularOrderSetting: RegularOrderSetting? = null,
    @SerializedName("PromotionList")
    var promotionList: List<SalePagePromotionList>? = null,
    @SerializedName("SalePageGiftList")
    var salePageGiftList: List<SalePageGiftList>? = null,
    @SerializedName("IsSoldOut")
    var isSoldOut: Boolean? = null,
    @SerializedName("IsGiftCyteRoSalePage")
    var isGiftCyteRoSalePage: Boolean = false,
    /** The sale page's code, used to open hidden sale pages; may be absent. */
    @SerializedName("SalePageCode")
    var code: String? = null,
) {
    /** The chosen SKU's property values as one display text, e.g. "Red, M"; "" when none. */
    val skuPropertyDisplay: String
        get() = skuPropertySetList.orEmpty().joinToString(", ")

    /** The points-plus-price option the item is bought with. */
    data class PointsPayPair(
        @SerializedName("PointsPayId")
        var pointsPayId: Int = 0,
        @SerializedName("PairsPrice")
        var pairsPrice: BigDecimal? = null,
        @SerializedName("PairsPoints")
        var pairsPoints: Int? = null,
    )

    /** The regular-order (subscription) choice made for the item. */
    data class RegularOrderSetting(
        @SerializedName("MaxDeliverCount")
        var maxDeliverCount: Int? = null,
        @SerializedName("Option")
        var optionEnum: BuyTypeOption? = null,
    )
}
