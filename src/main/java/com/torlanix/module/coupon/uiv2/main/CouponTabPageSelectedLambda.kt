/*
 * Handles a newly selected tab: every selection is tracked, and onCurrentPageChanged also runs
 * unless that tab's view model reports it has already loaded.
 */
package com.torlanix.module.coupon.uiv2.main

import app.coupon.CouponPage as CouponMainTabEnum

class CouponTabPageSelectedLambda(
    private val activity: CouponMainActivityV2,
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(page: CouponMainTabEnum) {
        val viewModel = activity.couponMainViewModel
        // Pages whose view model is already initialized skip the page-change handling
        when (page) {
            CouponMainTabEnum.CouponList -> viewModel.couponListViewModel.initialized
            CouponMainTabEnum.CollectedCouponList -> viewModel.myCouponViewModel.hasFetched
            else -> {
                // Tabs with no loaded flag always get both calls, and the return skips the let
                // block below.
                viewModel.onCurrentPageChanged(page)
                viewModel.trackPageSelected(page)
                return
            }
        }.let { shouldInit ->
            if (shouldInit) {
                viewModel.trackPageSelected(page)
            } else {
                viewModel.onCurrentPageChanged(page)
                viewModel.trackPageSelected(page)
            }
        }
    }
}
