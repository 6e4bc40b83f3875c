package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Invite promotion details; the start and end dates are parsed through TorlanixDate, and every field
 * may be absent.
 */
data class InvitePromotion(
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,

    /**
     * 邀請名稱
     */
    @SerializedName("InviteTaskName")
    val inviteTaskName: String?,

    /**
     * 優惠開始日期
     */
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,

    /**
     * 優惠截止日
     */
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,

    /**
     * 規則說明
     */
    @SerializedName("RuleDescription")
    val rules: List<String>?,

    /**
     * 優惠內容
     */
    @SerializedName("Campaign")
    val campaign: Campaign?,
)
