/*
 * Kinds of coupon usage; CouponUsageView picks an icon from each value.
 */
package app.coupon.usage

enum class CouponUsageType {
    CyteRo,
    GiftCoupon,
    ShippingCoupon,
    PromoCode
}
