/*
 * Gson model of a coupon-take reply. Its JSON keys mix case, so "Data" and "ReturnCode" must match
 * exactly.
 */
package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName

data class PhpCouponTakeResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("Data")
    val data: PhpCouponTakeData? = null,
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("msg")
    val message: String? = null
)
