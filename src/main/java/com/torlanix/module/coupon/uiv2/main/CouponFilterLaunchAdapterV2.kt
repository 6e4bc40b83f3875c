/*
 * Second adapter from the coupon filter view model to FilterSettingApplier, with the same body as
 * CouponFilterLaunchAdapter; CouponMyCouponContentLambda gives it to the collected-coupon
 * controller.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import coupon.filter2.FilterSelectionListener as CouponFilterSubmitListener
import coupon.filter2.FilterSettingApplier
import coupon.filter2.SelectedCouponFilter
import coupon.filter.CouponFilterViewModel

class CouponFilterLaunchAdapterV2(
    private val filterViewModel: CouponFilterViewModel,
) : FilterSettingApplier {
    override fun apply(
        selected: SelectedCouponFilter,
        setting: CouponFilterSetting,
        defaultFilter: SelectedCouponFilter,
        onSelectedResult: CouponFilterSubmitListener,
    ) {
        // Forwards all four arguments, in order, to launchFilter without changing them.
        filterViewModel.launchFilter(selected, setting, defaultFilter, onSelectedResult)
    }
}
