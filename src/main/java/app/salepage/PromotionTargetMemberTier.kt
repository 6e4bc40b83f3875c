/*
 * Copies one member tier targeted by a promotion out of the extra query's tier list, field for
 * field with no conversion.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class PromotionTargetMemberTier(
    val promotionTargetMemberTierId: Int?,
    val crmShopMemberCardName: String?,
    val isPromotionEngine: Boolean?,
) {
    constructor(targetMemberTierList: Android_salePage_extraQuery.PromotionTargetMemberTierList) : this(
        promotionTargetMemberTierId = targetMemberTierList.promotionTargetMemberTierId,
        crmShopMemberCardName = targetMemberTierList.crmShopMemberCardName,
        isPromotionEngine = targetMemberTierList.isPromotionEngine,
    )

    /**
     * The label reads PromotionTargetMemberTierList rather than the class name, so log searches
     * should use that text.
     */
    override fun toString(): String =
        "PromotionTargetMemberTierList(promotionTargetMemberTierId=$promotionTargetMemberTierId, " +
            "crmShopMemberCardName=$crmShopMemberCardName, isPromotionEngine=$isPromotionEngine)"
}
