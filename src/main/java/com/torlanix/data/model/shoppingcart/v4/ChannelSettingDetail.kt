package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A payment channel (for example a bank) of a pay type: channelKey is sent when it is chosen.
 */
data class ChannelSettingDetail(
    @SerializedName("ChannelKey")
    val channelKey: String,
    @SerializedName("DisplayName")
    val displayName: String,
    @SerializedName("ImagePath")
    val imagePath: String,
)
