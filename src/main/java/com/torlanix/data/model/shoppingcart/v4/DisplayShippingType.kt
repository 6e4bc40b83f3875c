package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A shipping type the cart can check out with (DisplayShippingTypeList), grouping its delivery
 * types; also used for the selected shipping type group.
 */
data class DisplayShippingType(
    @SerializedName("ShippingProfileTypeDef")
    var shippingProfileTypeDef: String? = null,
    @SerializedName("ShippingAreaId")
    var shippingAreaId: Long? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Hint")
    var hint: String? = null,
    @SerializedName("Description")
    var description: String? = null,
    @SerializedName("DeliveryTypeList")
    var deliveryTypeList: List<DeliveryType> = emptyList(),
    @SerializedName("Fee")
    var fee: BigDecimal? = null,
    @SerializedName("TotalFee")
    var totalFee: BigDecimal? = null,
    @SerializedName("TotalPromotionDiscount")
    var totalPromotionDiscount: BigDecimal? = null,
    @SerializedName("PayShippingPromotionList")
    var payShippingPromotionList: List<PayShippingPromotion>? = null,
    @SerializedName("IsRecommand")
    var isRecommand: Boolean? = null,
    @SerializedName("CanBookingPickupDate")
    var canBookingPickupDate: Boolean? = null,
    @SerializedName("EnabledCombineTradesOrderFee")
    var enabledCombineTradesOrderFee: Boolean? = null,
    @SerializedName("IsSelected")
    var isSelected: Boolean? = null,
)
