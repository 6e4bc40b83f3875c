package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The channels offered for one pay type (payTypeDef is its statistics type).
 */
data class PayTypeChannelDetail(
    @SerializedName("PayTypeDef")
    val payTypeDef: String? = null,
    @SerializedName("ChannelList")
    val channelList: List<ChannelSettingDetail>? = null,
)
