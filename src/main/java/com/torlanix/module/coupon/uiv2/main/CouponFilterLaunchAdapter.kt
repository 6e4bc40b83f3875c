/*
 * Adapts the coupon filter view model to the FilterSettingApplier interface, so a controller that
 * holds only that interface can open the filter flow; CouponListContentLambda hands it to the
 * coupon list controller.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import coupon.filter2.FilterSelectionListener as CouponFilterSubmitListener
import coupon.filter2.FilterSettingApplier
import coupon.filter2.SelectedCouponFilter
import coupon.filter.CouponFilterViewModel

class CouponFilterLaunchAdapter(
    private val filterViewModel: CouponFilterViewModel,
) : FilterSettingApplier {
    override fun apply(
        selected: SelectedCouponFilter,
        setting: CouponFilterSetting,
        defaultFilter: SelectedCouponFilter,
        onSelectedResult: CouponFilterSubmitListener,
    ) {
        // All four arguments go to launchFilter unchanged and in the same order; this adapter adds
        // no logic of its own.
        filterViewModel.launchFilter(selected, setting, defaultFilter, onSelectedResult)
    }
}
