/*
 * Result listener that ignores every page result; HistoryPage uses it as its default.
 */
package coupon.compose.page

import app.coupon.CouponPage

internal class NoOpResultListener : ResultListener {
    override fun onResult(page: CouponPage) {
    }
}
