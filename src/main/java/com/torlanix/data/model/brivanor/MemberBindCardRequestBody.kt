/*
 * Request body that Gson writes as ShopId and BindingMembershipCardCode, both non-null, naming the
 * shop and the card code to bind.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberBindCardRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("BindingMembershipCardCode")
    val membershipCardCode: String
)
