/*
 * Gson envelope for a member-coupon reply: a return code, a message and a MemberCouponData
 * payload, each nullable.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class MemberCouponResponse(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: MemberCouponData?
)
