/*
 * Coupon screens, each tied to a fixed integer page index from 0 to 2.
 */
package app.coupon

enum class CouponPage(
    val page: Int
) {
    CouponList(0),
    CollectedCouponList(1),
    CouponHistory(2),
}
