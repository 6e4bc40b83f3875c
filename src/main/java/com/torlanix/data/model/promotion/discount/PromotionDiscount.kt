package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

/**
 * Response of PromotionV2/GetList: the return code, the server message (mainly for errors) and
 * one page of promotions. All fields default to null, so PromotionDiscount() stands for an empty
 * result.
 */
data class PromotionDiscount(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: PromotionDiscountData? = null,
)
