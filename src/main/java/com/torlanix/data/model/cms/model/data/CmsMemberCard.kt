/*
 * Holds mutable state for a member card display. It starts as loading, with empty name and avatar
 * strings, null amounts, tier and settings, and a default MemberCard.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import java.math.BigDecimal

/**
 * Every property is a var, so callers fill or change fields in place after construction.
 */
data class CmsMemberCard(
    var isLoading: Boolean = true,
    var settings: VIPMemberDisplaySettingsData? = null,
    var renewalOrUpgradePrice: BigDecimal? = null,
    var avatarUrl: String = "",
    var crmMemberTier: ComplexMemberInfoRoot.ComplexMemberInfoData.CrmMemberTierData? = null,
    var fullName: String = "",
    var memberDefaultCard: MemberCard = MemberCard(),
    var point: BigDecimal? = null,
    var pointToDollars: BigDecimal? = null,
    var walletAmount: BigDecimal? = null,
)
