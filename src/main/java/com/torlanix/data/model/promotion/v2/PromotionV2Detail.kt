package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName

/**
 * Response of the promotion detail API.
 */
data class PromotionV2Detail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: PromotionV2Data? = null,
)
