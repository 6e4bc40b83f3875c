package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Answer of GetComplexMemberInfo: the member's CRM tier, avatar, the shop's tier settings and the
 * member's cards. The no-argument form is the empty answer used when the call fails.
 */
data class ComplexMemberInfoRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: ComplexMemberInfoData? = null,
) {
    data class ComplexMemberInfoData(
        @SerializedName("CrmMemberTier")
        val crmMemberTierData: CrmMemberTierData? = null,
        @SerializedName("AvatarUrl")
        val avatarUrl: String? = null,
        @SerializedName("MemberTierSettings")
        val memberTierSettings: List<MemberTierSetting>? = null,
        @SerializedName("MembershipCards")
        val membershipCards: List<MembershipCard>? = null,
    ) {
        /** The member's current tier: its level and name, the amount reached and still missing. */
        data class CrmMemberTierData(
            @SerializedName("MemberCardLevel")
            val crmMemberTierLevel: Int? = null,
            @SerializedName("MemberCardName")
            val memberCardName: String? = null,
            @SerializedName("AchieveAmount")
            val achieveAmount: BigDecimal? = null,
            @SerializedName("GapAmount")
            val gapAmount: BigDecimal? = null,
        )

        /** One tier of the shop, with the conditions to reach it and to keep it. */
        data class MemberTierSetting(
            @SerializedName("Level")
            val level: Int = 0,
            @SerializedName("IsHiddenLevel")
            val isHiddenLevel: Boolean? = null,
            @SerializedName("UpgradeConditionList")
            val upgradeConditionList: List<TierCondition>? = null,
            @SerializedName("RenewConditionList")
            val renewConditionList: List<TierCondition>? = null,
        )

        /** A tier condition, e.g. Type "TradesSum" with the amount as Value. */
        data class TierCondition(
            @SerializedName("Type")
            val Type: String? = null,
            @SerializedName("Value")
            val Value: BigDecimal? = null,
        )

        /** One card of the member with its points, their money value and the stored value. */
        data class MembershipCard(
            @SerializedName("MembershipCardCode")
            val membershipCardCode: String = "",
            @SerializedName("ImageUrl")
            val imageUrl: String = "",
            @SerializedName("IsDefault")
            val isDefault: Boolean? = null,
            @SerializedName("Points")
            val points: BigDecimal? = null,
            @SerializedName("PointsToDollars")
            val pointsToDollars: BigDecimal? = null,
            @SerializedName("WalletAmount")
            val walletAmount: BigDecimal? = null,
        )
    }
}
