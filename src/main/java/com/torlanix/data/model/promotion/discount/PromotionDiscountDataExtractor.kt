/*
 * Returns the promotion list from a possibly null PromotionDiscount, or an empty list when the
 * receiver, its data or its list is null. The flag decides whether member-collection promotions
 * are filtered by their collection id.
 */
package com.torlanix.data.model.promotion.discount

import com.torlanix.data.model.promotion.TargetMemberType

fun PromotionDiscount?.extractPromotionList(
    shouldDoMemberCollectionIdMatch: Boolean,
    memberCollectionIds: List<String>,
): List<PromotionDiscountItem> {
    return if (shouldDoMemberCollectionIdMatch) {
        this
            ?.data
            ?.promotionList
            ?.filter {
                // Member-collection promotions are kept only when their collection id is one of the given ids
                if (it.targetMemberType == TargetMemberType.MemberCollection && it.memberCollectionId != null) {
                    // An empty memberCollectionIds list drops every member-collection promotion
                    // that has an id.
                    memberCollectionIds.any { id ->
                        id.equals(it.memberCollectionId, ignoreCase = true)
                    }
                } else {
                    true
                }
            }
            ?: listOf()
    } else {
        this
            ?.data
            ?.promotionList
            ?: listOf()
    }
}
