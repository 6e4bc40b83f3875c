/*
 * Composable that renders the history page with the activity's support fragment manager; when the
 * page reports a result, CouponPageSelectHandler animates the shared pager to the chosen tab.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import coupon.compose.page.HistoryPage
import kotlinx.coroutines.CoroutineScope

class CouponFragmentHostLambda(
    private val activity: CouponMainActivityV2,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        HistoryPage(
            fragmentManager = activity.supportFragmentManager,
            listener = CouponPageSelectHandler(pagerState, scope),
        )
    }
}
