/*
 * Gson-mapped preview envelope whose return code, message and PreviewDetail list may all be null.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class ShoppingCartPreviewData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: List<PreviewDetail>?
)
