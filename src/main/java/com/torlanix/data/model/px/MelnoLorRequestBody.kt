package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Body of RapidCheckout/Send: the shopping cart's raw "Data" JSON as kept by the repository.
 */
data class MelnoLorRequestBody(
    @SerializedName("ShoppingCartData") val shoppingCartData: String,
)
