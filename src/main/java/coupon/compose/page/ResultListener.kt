/*
 * Callback that receives a CouponPage; HistoryPage hands it to the history fragment.
 */
package coupon.compose.page

import app.coupon.CouponPage

internal interface ResultListener {
    fun onResult(page: CouponPage)
}
