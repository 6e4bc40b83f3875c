package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Response of RapidCheckout/GetShoppingData (the quick-checkout order info): the cart to pay and
 * the receiver it is sent to. The repository keeps the raw "Data" JSON to send it back on checkout.
 */
data class MelnoLorOderInfo(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data,
    @SerializedName("Message") val message: String?,
) {
    data class Data(
        @SerializedName("ShoppingCartData") val shoppingCartData: ShoppingCartData,
        @SerializedName("Receiver") val receiver: Receiver,
    )
}
