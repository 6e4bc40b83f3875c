/*
 * Shared suspend helper behind every tab switcher here: it animates the pager to the tab's page
 * index and suspends until animateScrollToPage returns.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import app.coupon.CouponPage as CouponMainTabEnum

suspend fun selectPageCoroutine(pagerState: PagerState, page: CouponMainTabEnum) {
    pagerState.animateScrollToPage(page.page)
}
