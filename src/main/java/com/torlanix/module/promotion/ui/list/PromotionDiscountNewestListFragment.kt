/*
 * Pages through newest discounts in category "All" via the async request, fifty per call. Only the
 * first load passes a callback, which reacts to the return code through the host
 * PromotionListFragment found in the activity. An empty success shows the host's empty view and
 * raises its elevation, and API0002 shows an error dialog. Load-more and refresh pass null, so
 * their results get no such handling.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import app.dialogs.AlertDialogHelper
import app.promotion2.PromotionListDialogClickListener
import app.promotion.StringRes2
import app.salepage3.ElevationLevel
import api2.ApiReturnCode

class PromotionDiscountNewestListFragment : PromotionDiscountDataFragment() {

    var pageOffset: Int = 0

    override fun loadData() {
        binding!!.progressBar.visibility = View.VISIBLE

        requestDiscountListAsync(
            "Newest",
            0,
            false,
            "All",
        ) { promotionList ->
            when (ApiReturnCode.from(promotionList.returnCode)) {
                ApiReturnCode.API0001 -> {
                    // A null data, a null list and an empty list all count as empty.
                    if (promotionList.data?.promotionList.isNullOrEmpty()) {
                        findPromotionListFragment(this@PromotionDiscountNewestListFragment)?.run {
                            emptyView?.visibility = View.VISIBLE
                            // Stored on the host because its getActionBarLevel returns this field.
                            elevationLevel = ElevationLevel.LevelOne
                            ElevationLevel.elevate(
                                activity,
                                elevationLevel,
                            )
                        }
                    }
                }

                ApiReturnCode.API0002 -> {
                    // When no host is found, no dialog is shown.
                    findPromotionListFragment(this@PromotionDiscountNewestListFragment)?.let {
                        AlertDialogHelper.showMessageDialog(
                            it.context,
                            "The promotions could not be loaded. Please try again later.",
                            PromotionListDialogClickListener(it),
                        )
                    }
                }

                else -> {
                }
            }
        }
        // The offset moves to 50 when the request is sent, not when its callback runs.
        pageOffset = 50
    }

    override fun onLoadMore() {
        requestDiscountListAsync(
            "Newest",
            pageOffset,
            true,
            "All",
            null,
        )
        pageOffset += 50
    }

    override fun onRefresh() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        requestDiscountListAsync(
            "Newest",
            0,
            false,
            "All",
            null,
        )
        pageOffset = 50
    }

    override fun onStart() {
        super.onStart()
        // Labels the recycler for accessibility services with the newest-list description on each
        // start.
        binding!!.recyclerView.contentDescription =
            binding!!.rootView.context.getString(
                StringRes2.content_des_promotion_list_newest,
            )
    }

    companion object {

        private fun findPromotionListFragment(fragment: PromotionDiscountNewestListFragment): PromotionListFragment? {
            // Searches only the activity's top-level fragments, not a parent or child manager, and
            // returns the first PromotionListFragment or null.
            fragment.requireActivity().supportFragmentManager.fragments.forEach { childFragment ->
                if (childFragment is PromotionListFragment) {
                    return childFragment
                }
            }
            return null
        }
    }
}
