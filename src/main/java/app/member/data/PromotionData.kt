/*
 * Promotion entry that is both a member card item and a common member item; every field has a
 * default, so it can be built with no arguments.
 */
package app.member.data

import app.membercard.MemberCardContract
import kotlin.collections.emptyList

data class PromotionData(
    val mainTitle: String = "",
    val iconFontText: String = "",
    val promotionId: Int = 0,
    val promotionName: String = "",
    val isPromotionEngine: Boolean = true,
    val isStoreOnlyPromotion: Boolean = false,
    val showGoToMorePromotion: Boolean = false,
    val memberCardId: Int = 0,
    val memberCollectionIds: List<String> = emptyList(),
) : MemberCardContract, MemberCommonItem
