/*
 * Gson model of the shared invite: its link, the link's description and the nested promotion, each
 * left null when absent.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

data class InvitePromoCodeInfo(
    /**
     * 分享邀請碼連結。
     */
    @SerializedName("InvitePromoCode")
    val invitePromoCode: String?,

    /**
     * 連結描述
     */
    @SerializedName("ShareDescription")
    val shareDescription: String?,

    /**
     * 邀請優惠
     */
    @SerializedName("Promotion")
    val invitePromotion: InvitePromotion?,
)
