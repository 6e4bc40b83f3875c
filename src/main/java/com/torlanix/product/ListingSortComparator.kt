/*
 * Orders PromotionInfo values by their id, leaving the comparison itself to ListingComparatorUtil.
 */
package com.torlanix.product

import sale.page.info.PromotionInfo
import app.order.ListingComparatorUtil

internal class ListingSortComparator<T> : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        // Both casts throw ClassCastException for anything that is not a PromotionInfo.
        val rhsPrice: Long = (rhs as PromotionInfo).id
        val lhsPrice: Long = (lhs as PromotionInfo).id
        // rhs is passed first, reversing ListingComparatorUtil's own order.
        return ListingComparatorUtil.compare(rhsPrice, lhsPrice)
    }
}
