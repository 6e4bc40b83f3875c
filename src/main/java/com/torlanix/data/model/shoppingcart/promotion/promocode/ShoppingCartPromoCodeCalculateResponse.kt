package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName

/**
 * Reply of the promo code calculation; data is null when the code could not be worked out.
 */
data class ShoppingCartPromoCodeCalculateResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: ShoppingCartPromoCodeCalculateResult?,
)
