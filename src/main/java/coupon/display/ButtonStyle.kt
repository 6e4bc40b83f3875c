/*
 * Lists the display states that CouponTicketButton reads to derive its flags.
 */
package coupon.display

enum class ButtonStyle {
    Solid,
    Hollow,
    SolidDisable,
    Gone,
}
