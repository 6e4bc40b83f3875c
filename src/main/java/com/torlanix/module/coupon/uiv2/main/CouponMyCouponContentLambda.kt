package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.keyin.CouponScreenHandlerImpl
import kotlinx.coroutines.CoroutineScope
import app.coupon.mycoupon.CouponMainActions
import coupon.mycoupon.MyCouponPage

/**
 * Builds the collected-coupons tab; unlike the list tab it passes no reset-init callback.
 */
class CouponMyCouponContentLambda(
    private val activity: CouponMainActivityV2,
    private val uiCallbacks: CouponScreenHandlerImpl,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        MyCouponPage(
            modifier = Modifier.fillMaxSize(),
            actions = CouponMainActions(
                userInteraction = activity,
                myCouponViewModel = activity.myCouponViewModel,
                couponFilterLauncher = CouponFilterLaunchAdapterV2(activity.filterViewModel),
                onSelectTab = CouponSelectPageFunctionV2(pagerState, scope),
            ),
            isBusy = activity.couponMainViewModel.isBusy.value,
            couponCallbacks = uiCallbacks,
        )
    }
}
