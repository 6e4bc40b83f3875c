/*
 * Three visual styles a coupon ticket button can take.
 */
package coupon.view

enum class CouponButtonStyle {
    Primary,
    Secondary,
    Disable
}
