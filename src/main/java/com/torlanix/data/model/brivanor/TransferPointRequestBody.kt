package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Body of MembershipCard/TransferPoint: moves the points of one card of the member to another.
 */
data class TransferPointRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("FromMembershipCardCode")
    val fromMembershipCardCode: String,
    @SerializedName("ToMembershipCardCode")
    val toMembershipCardCode: String,
)
