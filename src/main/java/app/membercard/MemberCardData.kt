/*
 * Collects everything a member card view needs into one mutable record. Every field starts as null
 * or false, so callers can fill in parts step by step as each piece of data arrives.
 */
package app.membercard

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.StickerPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * VIP and CRM tier and card data are kept side by side. The class itself never ties isCRM to which
 * of the two pairs is filled.
 */
data class MemberCardData(
    var memberTierCalculateDescription: String? = null,
    var vipMemberInfo: VipMemberInfo? = null,
    var vipShopMemberCard: VipShopMemberCard? = null,
    var crmMemberTier: CrmMemberTier? = null,
    var crmShopMemberCardData: CrmShopMemberCardData? = null,
    var isCRM: Boolean = false,
    var totalBalancePointData: TotalBalancePointData? = null,
    var vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = null,
    var barcodeCustomLinkData: VipMemberDisplayLinkData? = null,
    var stickerPointInfo: StickerPointInfo? = null,
    var hasCarrierCode: Boolean = false
) : MemberCardContract
