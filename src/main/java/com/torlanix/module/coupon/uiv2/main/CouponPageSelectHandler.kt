package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import history.CouponGoPageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adapts the history page's go-page listener to the shared pager scroll.
 */
class CouponPageSelectHandler(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : CouponGoPageListener {
    override fun selectPage(page: CouponMainTabEnum) {
        scope.launch { selectPageCoroutine(pagerState, page) }
    }
}
