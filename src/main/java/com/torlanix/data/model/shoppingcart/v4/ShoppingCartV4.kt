package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Response of the V4 shopping cart APIs (get, calculate): a return code with its message and the
 * cart itself. An empty instance (empty data) stands for "no cart loaded yet".
 */
data class ShoppingCartV4(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Data")
    var shoppingCartData: ShoppingCartData = ShoppingCartData(),
)
