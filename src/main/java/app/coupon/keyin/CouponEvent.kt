/*
 * One-shot UI events for the coupon key-in screen, with Nothing as the idle value that means no
 * event is pending.
 */
package app.coupon.keyin

import com.torlanix.base.config.LegacyCouponType

sealed interface CouponEvent {
    data object Nothing : CouponEvent
    class ShowLoginEvent(val code: String) : CouponEvent
    /**
     * Holds the coupon window, id and type that the gift coupon dialog is built from.
     */
    class ShowErrorDialogEvent(
        val message: String,
        val startTime: Long,
        val endTime: Long,
        val couponId: Long?,
        val couponType: LegacyCouponType,
    ) : CouponEvent

    class ShowMessageEvent(val message: String) : CouponEvent
    data object ShowTakingCoupon : CouponEvent
}
