package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response of VipMember/GetVipShopInfo: the shop's VIP settings, of which the app reads the label
 * of the store-membership binding button.
 */
data class VipShopInfo(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val datum: Datum? = null,
) {
    data class Datum(
        @SerializedName("LocationBindingButtonName")
        val locationBindingButtonName: String? = null,
    )
}
