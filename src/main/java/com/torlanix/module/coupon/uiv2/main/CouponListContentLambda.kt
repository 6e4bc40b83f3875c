/*
 * Composable content for the coupon list tab: it builds a CouponMainHandler from the activity's
 * view models and passes it to CouponListPage. Each callback the handler gets wraps one
 * dependency: the filter adapter wraps the filter view model, the tab switcher wraps the pager and
 * scope, and the reset function wraps the main view model. The page can then open filters, move
 * the pager and reset refresh flags without touching the activity.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.list.CouponMainHandler
import coupon.list.compose.CouponListPage
import app.coupon.keyin.CouponScreenHandlerImpl
import kotlinx.coroutines.CoroutineScope

class CouponListContentLambda(
    private val activity: CouponMainActivityV2,
    private val uiCallbacks: CouponScreenHandlerImpl,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        CouponListPage(
            modifier = Modifier.fillMaxSize(),
            controller = CouponMainHandler(
                context = activity,
                viewModel = activity.couponListViewModel,
                couponFilterLauncher = CouponFilterLaunchAdapter(activity.filterViewModel),
                selectTabPage = CouponSelectPageFunction(pagerState, scope),
                resetInitState = ResetInitStateFunction(activity.couponMainViewModel),
            ),
            isEnabled = activity.couponMainViewModel.isBusy.value,
            screenHandler = uiCallbacks,
        )
    }
}
