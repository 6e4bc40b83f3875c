package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Body of MembershipCard/Remove: the card of the member to unbind.
 */
data class MemberCardUnbindRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("MembershipCardCode")
    val membershipCardCode: String,
)
