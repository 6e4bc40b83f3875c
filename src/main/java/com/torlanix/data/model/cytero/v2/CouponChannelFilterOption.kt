package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * One option of the channel filter: its label and the channel it selects.
 */
data class CouponChannelFilterOption(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("Key")
    val key: CouponChannel?
)
