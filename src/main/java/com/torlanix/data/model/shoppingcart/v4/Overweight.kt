package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Which part of the cart exceeds the weight limit of the chosen delivery.
 */
data class Overweight(
    @SerializedName("IsOverweight")
    val isOverweight: Boolean = false,
    @SerializedName("IsNormalProductsOverweight")
    val isNormalProductsOverweight: Boolean = false,
    @SerializedName("IsFreeGiftOverweight")
    val isFreeGiftOverweight: Boolean = false,
    @SerializedName("IsSelectedDeliveryOverweight")
    val isSelectedDeliveryOverweight: Boolean = false,
    @SerializedName("IsMultipleDeliveryType")
    val isMultipleDeliveryType: Boolean = false,
)
