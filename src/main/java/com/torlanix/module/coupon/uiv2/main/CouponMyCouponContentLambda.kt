/*
 * Composable content for the collected-coupon tab: it wires the activity's myCouponViewModel into
 * a CouponMainActions controller for MyCouponPage. Unlike the list tab, this controller gets no
 * reset callback. Its filter launcher and tab switcher are the V2 classes, whose bodies match the
 * list tab's versions.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.keyin.CouponScreenHandlerImpl
import kotlinx.coroutines.CoroutineScope
import app.coupon.mycoupon.CouponMainActions
import coupon.mycoupon.MyCouponPage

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
            controller = CouponMainActions(
                context = activity,
                viewModel = activity.myCouponViewModel,
                couponFilterLauncher = CouponFilterLaunchAdapterV2(activity.filterViewModel),
                selectTabPage = CouponSelectPageFunctionV2(pagerState, scope),
            ),
            enabled = activity.couponMainViewModel.isBusy.value,
            handler = uiCallbacks,
        )
    }
}
