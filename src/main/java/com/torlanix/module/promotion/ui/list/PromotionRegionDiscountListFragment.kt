/*
 * Pages through discounts in category "region", newest first, fifty per request.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import promotion4.SortOrder as DiscountOrder

open class PromotionRegionDiscountListFragment : PromotionDiscountDataFragment() {

    var pageOffset = 0

    override fun loadData() {
        binding!!.progressBar.visibility = View.VISIBLE
        requestDiscountList(0, DiscountOrder.Newest.name, "region", false)
        pageOffset = 50
    }

    override fun onLoadMore() {
        // The initial load fetches offset 0 and sets 50. Load-mores then request 50 and 100, and
        // refresh clears rows and restarts at 0.
        requestDiscountList(pageOffset, DiscountOrder.Newest.name, "region", true)
        pageOffset += 50
    }

    override fun onRefresh() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        requestDiscountList(0, DiscountOrder.Newest.name, "region", false)
        pageOffset = 50
    }
}
