package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * JSON body of the VIP member register / update calls: the member form's values keyed by column
 * name, with the shop and the member card they belong to.
 */
data class VipMemberPostData(
    @SerializedName("MemberData")
    val memberData: HashMap<String, String?>?,
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("MemberCardId")
    val memberCardId: Long?,
)
