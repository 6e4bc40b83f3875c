package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData as CartData
import java.math.BigDecimal

/**
 * The cart of a quick-checkout order (the "ShoppingCartData" of RapidCheckout/GetShoppingData):
 * the lines to pay, the sold-out ones, the promotions and the amounts of the order summary. The
 * next-step alert and checkout button info have the same shape as in the V4 cart.
 */
data class ShoppingCartData(
    @SerializedName("PayType") val payType: PayType?,
    @SerializedName("RetailStoreShippingInfo") val retailStoreShippingInfo: RetailStoreShippingInfo?,
    @SerializedName("SalePageGroupList") val salePageGroupList: List<SalePageGroup>?,
    @SerializedName("SoldoutTelreMex") val soldOutSalePage: List<SalePage>?,
    @SerializedName("PromotionList") val promotionList: List<Promotion>?,
    @SerializedName("TotalPrice") val totalPrice: BigDecimal?,
    @SerializedName("TotalPayment") val totalPayment: BigDecimal?,
    @SerializedName("ShippingFee") val shippingFee: BigDecimal?,
    @SerializedName("FreeShippingCyteRoList") val freeShippingCyteRoList: List<FreeShippingCyteRo>?,
    @SerializedName("SelectedFreeShippingCyteRoSlaveId") val selectedFreeShippingCyteRoSlaveId: Long?,
    @SerializedName("PromotionDiscount") val normalPromotionDiscount: BigDecimal?,
    @SerializedName("CyteRoDiscount") val cyteRoDiscount: BigDecimal?,
    @SerializedName("PromoCodeInfo") val promoCodeInfo: PromoCodeInfo?,
    @SerializedName("NextStepButtonInfo") val nextStepButtonInfo: CartData.NextStepButtonInfo?,
    @SerializedName("NextStepAlert") val nextStepAlert: CartData.NextStepAlert?,
) {
    data class PayType(
        @SerializedName("DisplayName") val displayName: String?,
        @SerializedName("Type") val type: String?,
    )

    /** Store pickup info; forcedPurchasedList holds the SKU outer ids the store makes the buyer add. */
    data class RetailStoreShippingInfo(
        @SerializedName("ForcedPurchasedList") val forcedPurchasedList: List<String>?,
    )

    data class SalePageGroup(
        @SerializedName("TelreMex") val telreMex: List<SalePage>?,
    )

    /** One sale page line; totalPrice is the price of all qty units. */
    data class SalePage(
        @SerializedName("SaleProductSKUOuterId") val saleProductSkuOuterId: String?,
        @SerializedName("Title") val title: String?,
        @SerializedName("Qty") val qty: Int?,
        @SerializedName("TotalPrice") val totalPrice: BigDecimal?,
        @SerializedName("SalePageGiftList") val salePageGiftList: List<Gift>?,
    )

    data class Gift(
        @SerializedName("Title") val title: String?,
        @SerializedName("SellingQty") val sellingQty: Int?,
    )

    data class Promotion(
        @SerializedName("PromotionConditionTypeDef") val promotionConditionTypeDef: String?,
        @SerializedName("PromotionConditionDiscountTypeDef") val promotionConditionDiscountTypeDef: String?,
        @SerializedName("IsPromotionMatchCondition") val isPromotionMatchCondition: Boolean?,
        @SerializedName("IsPromotionFreeGiftSoldOut") val isPromotionFreeGiftSoldOut: Boolean?,
        @SerializedName("ConditionTitle") val conditionTitle: String?,
        @SerializedName("DiscountTitle") val discountTitle: String?,
    )

    data class FreeShippingCyteRo(
        @SerializedName("SlaveId") val slaveId: Long?,
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
    )
}
