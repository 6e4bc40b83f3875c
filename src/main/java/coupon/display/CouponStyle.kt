/*
 * CouponTicketInfo treats Disable as disabled and then supplies a disable tag.
 */
package coupon.display

enum class CouponStyle {
    Normal,
    Disable,
}
