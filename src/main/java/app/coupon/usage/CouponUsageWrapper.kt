/*
 * Display data for CouponUsageView: the type picks the icon, and the content is highlighted.
 */
package app.coupon.usage

data class CouponUsageWrapper(
    val usageCouponType: CouponUsageType,
    val title: String,
    val content: String,
)
