/*
 * Stub data for a coupon ticket: ids, date or countdown, buttons.
 */
package coupon.view

data class CouponComposeTicketStubInfo(
    val couponId: Long,
    val couponSlaveId: Long,
    val dateTime: CouponDateTime,
    val buttons: List<CouponButton>,
    val doNotCountDown: Boolean //是否不顯示倒數的
)
