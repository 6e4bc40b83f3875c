/*
 * Resolves each coupon page's title from string resources through the given context.
 */
package coupon.view

import android.content.Context
import app.coupon.CouponPage
import app.coupon4.CouponStrings

/**
 * 取得頁面標題文字
 */
fun CouponPage.getPageTitle(context: Context): String {
    // The when has no else branch, so any new CouponPage value needs its own branch here or this
    // stops compiling.
    return when (this) {
        CouponPage.CouponList ->
            context.getString(CouponStrings.coupon_center_coupon_list_page_title)
        CouponPage.CollectedCouponList ->
            context.getString(CouponStrings.coupon_center_collected_coupon_page_title)
        CouponPage.CouponHistory ->
            context.getString(CouponStrings.coupon_center_coupon_history_page_title)
    }
}
