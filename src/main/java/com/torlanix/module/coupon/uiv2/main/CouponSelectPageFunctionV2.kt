/*
 * Matches CouponSelectPageFunction and is used by the collected-coupon tab: invoke launches a
 * coroutine in the given scope and returns before the scroll finishes.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import app.coupon.CouponPage as CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponSelectPageFunctionV2(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(page: CouponMainTabEnum) {
        scope.launch { selectPageCoroutine(pagerState, page) }
    }
}
