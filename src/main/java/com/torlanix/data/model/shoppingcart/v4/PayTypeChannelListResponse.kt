package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Response of the pay type channel list API; an empty instance stands for "no channels" when the
 * call fails.
 */
data class PayTypeChannelListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<PayTypeChannelDetail>? = null,
)
