package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * Response of taking a coupon (by code or by coupon id): the return code ("API0001" on success),
 * the server's message and the coupon that was set up for the member.
 */
data class MemberCouponSetupReturnData(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val memberCouponSetupItem: MemberCouponSetupItem,

    @SerializedName("Message")
    val message: String?,
)
