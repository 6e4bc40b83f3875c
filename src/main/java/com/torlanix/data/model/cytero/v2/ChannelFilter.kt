/*
 * Gson model pairing a channel filter name with its nullable list of options.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class ChannelFilter(
    @SerializedName("Name") val name: String?,
    @SerializedName("ChannelOptions") val options: List<CouponChannelFilterOption>?
)
