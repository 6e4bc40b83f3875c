/*
 * Pages through member-tier discounts, category CrmMemberTierTotalPrice and newest first, in steps
 * of fifty.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import promotion4.ConditionType as DiscountCategory
import promotion4.SortOrder as DiscountOrder

open class PromotionDiscountCrmLoyaltyFragment : PromotionDiscountDataFragment() {

    var pageOffset = 0

    override fun loadData() {
        binding!!.progressBar.visibility = View.VISIBLE
        requestDiscountList(0, DiscountOrder.Newest.name, DiscountCategory.CrmMemberTierTotalPrice.name, false)
        pageOffset = 50
    }

    override fun onLoadMore() {
        // The true flag appears only on load-more calls; initial load and refresh pass false and
        // restart at offset 0.
        requestDiscountList(pageOffset, DiscountOrder.Newest.name, DiscountCategory.CrmMemberTierTotalPrice.name, true)
        pageOffset += 50
    }

    override fun onRefresh() {
        // Rows are cleared and the adapter notified before the reload, so the first page fills an
        // empty list.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        requestDiscountList(0, DiscountOrder.Newest.name, DiscountCategory.CrmMemberTierTotalPrice.name, false)
        pageOffset = 50
    }
}
