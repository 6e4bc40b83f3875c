/*
 * Function object that scrolls the pager to a tab. Each call launches its own coroutine, so invoke
 * returns before the animation ends.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import app.coupon.CouponPage as CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponSelectPageFunction(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(page: CouponMainTabEnum) {
        scope.launch { selectPageCoroutine(pagerState, page) }
    }
}
