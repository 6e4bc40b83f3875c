/*
 * Holds a return code, a message and optional shop payment and shipping data.
 */
package com.torlanix.data.model.shoppingcart.v4

data class ShopPayShippingReturnCode(
    val ReturnCode: String,
    val Data: ShopPayShippingData?,
    val Message: String
)
