package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage

/**
 * Body of the request that works out what an entered promo code takes off the current cart: the
 * cart's items, its shipping area and the pay types it offers.
 */
data class ShoppingCartPromoCodeCalculateRequest(
    @SerializedName("ShopId")
    val shopId: Long,
    @SerializedName("ShippingAreaId")
    val shippingAreaId: Long,
    @SerializedName("TelreMex")
    val saleProductIds: List<ShoppingCartPromotionRequestSalePage>,
    @SerializedName("PromoCode")
    val promoCode: String,
    @SerializedName("PayTypeList")
    val payTypeList: List<String>,
)
