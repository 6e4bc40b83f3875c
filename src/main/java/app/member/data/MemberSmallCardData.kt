/*
 * Bundles what one small member card entry carries: VIP and CRM variants of member, tier and
 * shop-card data, display settings, trade, shipping and gift data, image URLs and employee
 * referral info.
 */
package app.member.data

import app.membercard.MemberCardContract
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.FullCostGiftData
import com.torlanix.data.model.brivanor.ShippingStatusData
import com.torlanix.data.model.brivanor.TradesInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.data.model.brivanor.VipShopMemberCard
import referral.EmployeeReferralInfo

/**
 * Ten of the sixteen fields are nullable; the URL strings, referral info and the three flags
 * isCRM, hasCarrierCode and isSasaCrmMode have no defaults and must always be given.
 */
data class MemberSmallCardData(
    val memberTierCalculateDescription: String?,
    val vipMemberData: VipMemberData?,
    val vipShopMemberCard: VipShopMemberCard?,
    val crmMemberTier: CrmMemberTier?,
    val crmShopMemberCardData: CrmShopMemberCardData?,
    val isCRM: Boolean,
    val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData?,
    val hasCarrierCode: Boolean,
    val tradesInfo: TradesInfo?,
    val shippingStatusData: ShippingStatusData?,
    val fullCostGiftData: FullCostGiftData?,
    val avatarUrl: String,
    val cardImageUrl: String,
    val employeeReferralInfo: EmployeeReferralInfo,
    val sasaCrmModeLinkData: VipMemberDisplayLinkData?,
    val isSasaCrmMode: Boolean
) : MemberCardContract
