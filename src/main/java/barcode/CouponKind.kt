/*
 * Enumerates coupon kinds, with Unknown kept apart from the four named kinds.
 */
package barcode

enum class CouponKind {
    Gift,
    CyteRo,
    ShopCoupon,
    CyteRoCustom,
    Unknown,
}
