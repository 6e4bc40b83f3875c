/*
 * Listener that turns a page result into an animated pager scroll. onResult returns at once, and
 * the scroll runs in a coroutine launched in the supplied scope.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import app.coupon.CouponPage as CouponMainTabEnum
import coupon.compose.page.ResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CouponPageSelectHandler(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : ResultListener {
    override fun onResult(page: CouponMainTabEnum) {
        scope.launch { selectPageCoroutine(pagerState, page) }
    }
}
