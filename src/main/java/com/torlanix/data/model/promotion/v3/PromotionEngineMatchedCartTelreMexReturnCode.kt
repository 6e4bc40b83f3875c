/*
 * Wraps a list of PromotionEngineCalculateSalePage with a message and return code, and every field
 * may be null.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

data class PromotionEngineMatchedCartTelreMexReturnCode(
    @SerializedName("Data")
    val data: List<PromotionEngineCalculateSalePage>?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("ReturnCode")
    val returnCode: String?
)
