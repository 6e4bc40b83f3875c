package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the coupon filter setting.
 */
data class CouponFilterSettingResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: CouponFilterSetting
)
