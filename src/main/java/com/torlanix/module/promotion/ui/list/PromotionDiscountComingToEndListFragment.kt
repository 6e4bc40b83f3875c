/*
 * Pages through discounts ordered coming-to-end in category "All", fifty per request, advancing
 * the offset as soon as each request is sent.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import promotion4.SortOrder as DiscountOrder

open class PromotionDiscountComingToEndListFragment : PromotionDiscountDataFragment() {

    var pageOffset = 0

    override fun loadData() {
        binding!!.progressBar.visibility = View.VISIBLE
        requestDiscountList(0, DiscountOrder.ComingToEnd.name, "All", false)
        pageOffset = 50
    }

    override fun onLoadMore() {
        // After loadData the offset is 50, so load-mores request 50 then 100; onRefresh clears
        // rows and resets to 0 then 50.
        requestDiscountList(pageOffset, DiscountOrder.ComingToEnd.name, "All", true)
        pageOffset += 50
    }

    override fun onRefresh() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        requestDiscountList(0, DiscountOrder.ComingToEnd.name, "All", false)
        pageOffset = 50
    }
}
