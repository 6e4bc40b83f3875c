/*
 * Top-level cart preview response; Gson maps ReturnCode, Message and Data onto these fields.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

data class ShoppingCartPreviewData(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Data,
)
