/*
 * Closed set of coupon page navigation events; two of them carry the present id to open.
 */
package member.settings.state

sealed interface CouponPageEvent {
    object CouponListPageEvent : CouponPageEvent
    object CouponBackPageEvent : CouponPageEvent
    data class GoToCouponDetailPage(val presentId: Long) : CouponPageEvent
    data class GoToCouponProductPage(val presentId: Long) : CouponPageEvent
}
